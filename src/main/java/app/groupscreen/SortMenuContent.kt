package app.groupscreen

import androidx.compose.runtime.Composer
import app.settingsui.SortSelectorScreen
import com.quarolia.domain.model.SortSelector
import com.quarolia.feature_home.ui.groups.group.GroupFragment

private class SortMenuContent(
    private val selector: SortSelector,
    private val fragment: GroupFragment,
) : (() -> Unit, androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(onDismiss: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) {
        var dirty = changed
        // When the caller gave no state for onDismiss, record 4 if it changed and 2 if it did not.
        if (changed and 0xE == 0) dirty = dirty or if (composer.changed(onDismiss)) 4 else 2
        // Skips only when nothing changed and the composer allows skipping.
        if (dirty and 0x5B == 18 && composer.skipping) { composer.skipToGroupEnd(); return }
        // Fixed order of the sort options shown in the menu.
        val sortOptions = listOf(SortSelector.TITLE, SortSelector.SIZE, SortSelector.DATE)
        SortSelectorScreen(
            selector,
            sortOptions,
            SortSelectedAction(fragment, onDismiss),
            onDismiss,
            composer, (dirty shl 9 and 0x1C00) or 0x30,
        )
    }
}
