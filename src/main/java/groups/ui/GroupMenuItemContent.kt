/*
 * Wraps a selectable group row as a function of a Composer and an Int, so the row can be passed
 * where a slot of that shape is expected. invoke builds a composable lambda that calls
 * SelectableRow with the stored modifier, texts, selection and enabled flags, change callbacks and
 * click callback, then runs that lambda at once.
 */
package groups.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

class GroupMenuItemContent(
    private val modifier: androidx.compose.ui.Modifier,
    private val selected: Boolean,
    private val title: String,
    private val subtitle: String,
    private val enabled: Boolean,
    private val onTitleChange: (String) -> Unit,
    private val onSubtitleChange: (String) -> Unit,
    private val onFirstPairChange: (String, String) -> Unit,
    private val onSecondPairChange: (String, String) -> Unit,
    private val onThirdPairChange: (String, String) -> Unit,
    private val onClick: () -> Unit,
    private val changed: Int,
    private val changed1: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        val body: @Composable () -> Unit = {
            SelectableRow(
                modifier, selected, title, subtitle, enabled, onTitleChange, onSubtitleChange,
                onFirstPairChange, onSecondPairChange, onThirdPairChange, onClick,
            )
        }
        // The cast lets the lambda run directly with the caller's composer, and the constant 1 is
        // passed in place of the incoming Int.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
