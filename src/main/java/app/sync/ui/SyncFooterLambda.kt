package app.sync.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.quarolia.feature_sync.view.ToolbarAction

class SyncFooterLambda(
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val callbacks: ToolbarAction,
    private val changedBits: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Forces the dialog to rerun on restart, with the saved argument flags reset to "unknown".
        val changedNew = updateChangedFlags(changedBits or 1)
        SyncDialog(enabled, onClick, callbacks, composer, changedNew)
    }
}
