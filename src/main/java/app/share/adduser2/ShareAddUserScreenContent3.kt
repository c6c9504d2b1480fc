/*
 * Builds the add-user screen's content for one fragment, as a composable extension on the
 * view-model host that receives each state. On each composition it collects view effects into
 * ShareAddUserEventHandler and remembers callbacks keyed on the fragment's view model. It derives
 * suggestions from the operations view model's shared state and hands everything to
 * ReceiverContainer. The remove, query and suggestion callbacks dispatch through this host, while
 * the share and role callbacks go through the fragment.
 */
package app.share.adduser2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import app.lifecycle.flow.ViewModelHost
import app.selremex.ShareAddUserViewState
import app.selremex.ShareAddUserEvent
import com.quarolia.domain.model.user.RoleType
import com.quarolia.feature_share.ui.locker.add.NewShareAddUserFragment
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.asStateFlow

internal fun ShareAddUserScreenContent3(
    fragment: NewShareAddUserFragment,
): @Composable ViewModelHost<ShareAddUserEvent>.(ShareAddUserViewState) -> Unit = { state ->
    CollectViewEffects { event ->
        ShareAddUserEventHandler(event, fragment).handle()
    }
    val onShareClick = remember(fragment.viewModel) {
        // Keyed on fragment.viewModel, so the same callback instance is reused across
        // recompositions until the view model changes; the callbacks below follow the same rule.
        SubmitSelectedItemAction(fragment)
    }
    val onRemove = remember(fragment.viewModel) {
        // this is the ViewModelHost receiver, so the removal is dispatched to the host rendering
        // this state.
        ReceiverSelectedListener(this)
    }
    val onRoleClick = remember(fragment.viewModel) {
        { role: RoleType -> fragment.showRoleSelector(role) }
    }
    val onEmailQueryChange = remember(fragment.viewModel) {
        SearchQueryListener(this)
    }
    val onSuggestionSelected = remember(fragment.viewModel) {
        SuggestionSelectedListener(fragment, this)
    }
    val suggestions = fragment.operationsViewModel.sharedViewState.asStateFlow().collectAsState().value?.let { sharedViewState ->
        fragment.mapReceivers(
            groups = sharedViewState.groups,
            organizationUsers = sharedViewState.organizationUsers,
            state = state
        )
    } ?: emptyList()
    val title = fragment.getString(
        R.string.share_users_dialog_title,
        fragment.lockerItem()?.title
    )
    ReceiverContainer(
        state = state,
        suggestions = suggestions.toImmutableList(),
        onShareClick = onShareClick,
        onRoleClick = onRoleClick,
        onEmailQueryChange = onEmailQueryChange,
        onRemove = onRemove,
        onClose = { fragment.close() },
        onSuggestionSelected = onSuggestionSelected,
        title = title!!,
        b2cShareEnabled = fragment.uiState.value.b2cShareEnabled,
        onDismissRequest = { fragment.dismissShareDialog() }
    )
}
