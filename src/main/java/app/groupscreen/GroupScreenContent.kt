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
        // The stored change flags with bit 1 set are passed on, as Compose expects when
        // re-invoking a restartable composable.
        com.quarolia.feature_home.ui.groups.group.GroupTopBar(
            modifier,
            state,
            composer,
            androidx.compose.runtime.updateChangedFlags(this.changed or 1)
        )
    }
}
