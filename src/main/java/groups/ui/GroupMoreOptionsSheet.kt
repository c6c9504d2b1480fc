/*
 * Supplies the body of a group options sheet as a function of a sheet column scope, a Composer and
 * an Int. invoke either skips, or emits a SheetContainer with default leading arguments and a
 * composable lambda that draws one SelectableRow. That row's click action is a ShareRemoveAction
 * built from the coroutine scope, the sheet state and onDismiss, while the other callbacks are
 * passed through unchanged.
 */
package groups.ui

import app.selremex.ui.ShareRemoveAction
import composable.composableLambda
import coroutines.CoroutineScope
import layout.SheetColumnScope
import material.BottomSheetState
import material.SheetContainer
import runtime.Composer

class GroupMoreOptionsSheet(
    private val modifier: androidx.compose.ui.Modifier,
    private val groupInfo: GroupInfo,
    private val onFirstChange: (String) -> Unit,
    private val onSecondChange: (String) -> Unit,
    private val onFirstPairChange: (String, String) -> Unit,
    private val onSecondPairChange: (String, String) -> Unit,
    private val onThirdPairChange: (String, String) -> Unit,
    private val scope: CoroutineScope,
    private val state: BottomSheetState,
    private val onDismiss: Function0<Unit>
) : Function3<SheetColumnScope, Composer, Int, Unit> {
    override fun invoke(sheet: SheetColumnScope, composer: Composer, i: Int) {
        // When the masked bits of i equal 16 and the composer allows skipping, the whole group is
        // skipped and no container is emitted.
        if ((i and 0x51) == 16 && composer.skipping) composer.skipToGroupEnd()
        else SheetContainer(null, null, 0L, 0L, 0f, 0f, composableLambda(composer, -804238253, object : Function2<Composer, Int, Unit> {
            override fun invoke(composer: Composer, i: Int) {
                // The row is drawn unless the masked flags equal 2 and the composer is skipping.
                // groupId becomes the title, groupName the subtitle, isGroupsMvpEnabled sets
                // selection and isEditAllowed sets enabled.
                if ((i and 0xb) != 2 || !composer.skipping) SelectableRow(
                    modifier = modifier,
                    selected = groupInfo.isGroupsMvpEnabled,
                    title = groupInfo.groupId,
                    subtitle = groupInfo.groupName,
                    enabled = groupInfo.isEditAllowed,
                    onTitleChange = onFirstChange,
                    onSubtitleChange = onSecondChange,
                    onFirstPairChange = onFirstPairChange,
                    onSecondPairChange = onSecondPairChange,
                    onThirdPairChange = onThirdPairChange,
                    onClick = ShareRemoveAction(scope, state, onDismiss, 1),
                    composer = composer,
                    changed = 0,
                    changed1 = 0
                ) else composer.skipToGroupEnd()
            }
        }), composer, 12582912, 127)
    }
}
