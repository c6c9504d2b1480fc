/*
 * Turns an operations state into a flow that pairs that one state with every value of the
 * fragment's add-user view state, so a downstream consumer sees both together.
 */
package app.share.adduser2

import app.locker.action.OperationsViewState
import app.selremex.ShareAddUserViewState
import com.quarolia.feature_share.ui.locker.add.ShareAddUserFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asStateFlow

class GroupSuggestionsCollector(
    private val fragment: ShareAddUserFragment
) : suspend (OperationsViewState?) -> Flow<Pair<OperationsViewState?, ShareAddUserViewState?>> {

    class MappedFlow(
        private val state: OperationsViewState?,
        private val innerFlow: Flow<ShareAddUserViewState?>
    ) : Flow<Pair<OperationsViewState?, ShareAddUserViewState?>> {
        override suspend fun collect(collector: FlowCollector<Pair<OperationsViewState?, ShareAddUserViewState?>>) {
            // The outer state stays fixed while each inner view state is emitted beside it; the
            // inner flow is a StateFlow, so collection never completes by itself.
            innerFlow.collect { state ->
                collector.emit(
                    this.state to state
                )
            }
        }
    }

    override suspend fun invoke(state: OperationsViewState?): Flow<Pair<OperationsViewState?, ShareAddUserViewState?>> {
        return MappedFlow(
            state = state,
            innerFlow = fragment.viewModel.viewState.asStateFlow()
        )
    }
}
