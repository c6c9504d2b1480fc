package app.sync.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import com.quarolia.feature_sync.view.ToolbarAction

class SyncFooterLambda(
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val callbacks: ToolbarAction,
    private val changedBits: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The dialog runs as a composable lambda called with this composer; 1 forces it to rerun
        // on restart.
        val body: @Composable () -> Unit = { SyncDialog(enabled, onClick, callbacks) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
