/*
 * Pairs each view-model state emission with one fixed shared-view state snapshot. watch wraps the
 * fragment's view-model state flow in a hand-written cold Flow. Collecting that flow collects the
 * upstream and forwards each state, paired with the snapshot given to watch, to the downstream
 * collector. A returned flow never sees newer group data; that takes another watch call.
 */
package app.share.adduser2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.locker.action.SharedViewState
import app.selremex.ShareAddUserViewState
import com.quarolia.feature_share.ui.locker.add.NewShareAddUserFragment

internal class GroupSuggestionsWatcher(
    private val fragment: NewShareAddUserFragment
) {
    internal fun watch(latestGroups: SharedViewState): Flow<Pair<SharedViewState, ShareAddUserViewState>> {
        // fragment.viewModel.state is read when watch is called, not when the flow is collected.
        return GroupSuggestionsFlow(fragment.viewModel.state, latestGroups)
    }

    private class GroupSuggestionsFlow(
        private val upstream: Flow<ShareAddUserViewState>,
        private val latestGroups: SharedViewState,
    ) : Flow<Pair<SharedViewState, ShareAddUserViewState>> {

        override suspend fun collect(collector: FlowCollector<Pair<SharedViewState, ShareAddUserViewState>>) {
            upstream.collect(GroupSuggestionCollector(collector, latestGroups))
        }

        private class GroupSuggestionCollector(
            private val downstream: FlowCollector<Pair<SharedViewState, ShareAddUserViewState>>,
            private val latestGroups: SharedViewState,
        ) : FlowCollector<ShareAddUserViewState> {

            override suspend fun emit(value: ShareAddUserViewState) {
                // Each upstream emission suspends until the downstream has handled the pair, so
                // the collectors run one after the other in the upstream's coroutine.
                downstream.emit(latestGroups to value)
            }
        }
    }
}
