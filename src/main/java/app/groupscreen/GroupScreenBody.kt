/*
 * Composes the group screen's top bar. While items are being moved, it shows the app bar with the
 * count of moving items, and that bar's action calls onAction. Otherwise it shows GroupTopBar
 * driven by ToolbarState.
 */
package app.groupscreen

import androidx.compose.runtime.Composer
import app.contentlist2.ScreenTopAppBar
import app.group.GroupViewState
import com.quarolia.feature_home.ui.groups.group.GroupTopBar
import com.quarolia.feature_home.ui.groups.group.ToolbarState

private class GroupScreenBody(
    private val state: GroupViewState,
    private val onAction: () -> Unit,
    private val callbacks: ToolbarState,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When changed and 0xB equals 2, no input changed, so the group is skipped if the composer
        // allows it.
        if (changed and 0xB == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (state.isMovingItems) {
            // Each branch runs in its own replaceable group with a distinct key, so Compose can
            // swap them when isMovingItems flips.
            composer.startReplaceableGroup(1272254884)
            ScreenTopAppBar.drawTopAppBar(
                null,
                state.movingItemsCount,
                onAction,
                null,
                composer,
                0,
            )
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(1272255075)
            GroupTopBar(null, callbacks, composer, 0)
            composer.endReplaceableGroup()
        }
    }
}
