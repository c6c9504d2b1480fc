/*
 * Restartable composable body that calls one of two composables again with the three values it
 * captured. The kind field picks the target. With 0, the values are cast to the view model,
 * navigation listener and toolbar callbacks of TransferListsSection. With any other value, they
 * are cast to the state, modifier and measure policy of SubcomposeLayout. A ClassCastException
 * follows if the captured values don't match the chosen kind.
 */
package app.sync.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import com.quarolia.feature_sync.view.NavigateHomeAction
import com.quarolia.feature_sync.view.ToolbarAction
import sync.presentation.NewSyncViewModel

class SyncScreenLambda(
    private val first: Any,
    private val second: Any,
    private val function: Function<*>,
    private val changedBits: Int,
    private val kind: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // kind 0 restarts the transfer lists section, any other kind the subcompose layout
        when (kind) {
            0 -> {
                // Only the captured changedBits, with bit 1 set, are passed on; the incoming
                // changed argument is not read.
                val changedNew = updateChangedFlags(changedBits or 1)
                TransferListsSection(first as NewSyncViewModel, second as NavigateHomeAction, function as ToolbarAction, composer, changedNew)
            }
            else -> {
                val changedNew = updateChangedFlags(changedBits or 1)
                SubcomposeLayout(first as SubcomposeLayoutState, second as Modifier, function as (SubcomposeMeasureScope, Constraints) -> MeasureResult, composer, changedNew)
            }
        }
    }
}
