package app.groupscreen

/**
 * Recomposition entry that redraws the group top bar with the same modifier and state it was
 * created with.
 */
class GroupScreenContent(
    private val modifier: androidx.compose.ui.Modifier,
    private val state: com.quarolia.feature_home.ui.groups.group.ToolbarState,
    private val changed: Int
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        // The top bar runs as a composable lambda called with this composer, 1 forcing it to run,
        // as Compose expects when re-invoking a restartable composable.
        val body: @androidx.compose.runtime.Composable () -> Unit = {
            com.quarolia.feature_home.ui.groups.group.GroupTopBar(modifier, state)
        }
        @Suppress("UNCHECKED_CAST")
        (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 1)
    }
}
