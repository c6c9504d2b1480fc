package groups.ui

import recompose.updateChangedFlags
import runtime.Composer

/**
 * Holds a SelectableRow call's arguments so the composer can rerun it during recomposition.
 */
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
        SelectableRow(
            modifier = modifier,
            selected = selected,
            title = title,
            subtitle = subtitle,
            enabled = enabled,
            onTitleChange = onTitleChange,
            onSubtitleChange = onSubtitleChange,
            onFirstPairChange = onFirstPairChange,
            onSecondPairChange = onSecondPairChange,
            onThirdPairChange = onThirdPairChange,
            onClick = onClick,
            composer = composer,
            changed = updateChangedFlags(changed or 1),
            changed1 = updateChangedFlags(changed1)
        )
    }
}
