/*
 * Wraps the group options bottom sheet as a function of a Composer and an Int. invoke builds a
 * composable lambda that shows MenuBottomSheet with the stored modifier, sheet state, group info,
 * change callbacks and dismiss callback. It then calls that lambda directly with the given
 * composer and the constant 1. The sheet state is Material 3's experimental SheetState, which is
 * why the opt-in is needed.
 */
package groups.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState as BottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

@OptIn(ExperimentalMaterial3Api::class)
class GroupMoreOptionsMenuContent(
    private val modifier: androidx.compose.ui.Modifier,
    private val state: BottomSheetState,
    private val groupInfo: GroupInfo,
    private val onFirstChange: (String) -> Unit,
    private val onSecondChange: (String) -> Unit,
    private val onFirstPairChange: (String, String) -> Unit,
    private val onSecondPairChange: (String, String) -> Unit,
    private val onThirdPairChange: (String, String) -> Unit,
    private val onDismiss: Function0<Unit>,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        val body: @Composable () -> Unit = {
            MenuBottomSheet(
                modifier, state, groupInfo, onFirstChange, onSecondChange, onFirstPairChange,
                onSecondPairChange, onThirdPairChange, onDismiss,
            )
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
