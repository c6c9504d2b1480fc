package groups.ui

import material.BottomSheetState
import recompose.updateChangedFlags
import runtime.Composer

/**
 * Keeps a MenuBottomSheet call's arguments, including the sheet state and all change callbacks, so
 * the composer can invoke it again for recomposition.
 */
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
        MenuBottomSheet(
            modifier = modifier,
            state = state,
            groupInfo = groupInfo,
            onFirstChange = onFirstChange,
            onSecondChange = onSecondChange,
            onFirstPairChange = onFirstPairChange,
            onSecondPairChange = onSecondPairChange,
            onThirdPairChange = onThirdPairChange,
            onDismiss = onDismiss,
            composer = composer,
            changed = updateChangedFlags(changed or 1)
        )
    }
}
