/*
 * Shows a Compose screen for choosing people or groups to add to a share of a locker item.
 * Contacts from the activity-scoped operations view model are pushed into the fragment's share
 * view model through setSuggestions, and the screen content calls back into filterSuggestions to
 * narrow a raw list against the current query and receivers. The locker item and root folder are
 * read once, on first access, from the operations state snapshot, so later state changes do not
 * reach them. onCreateView sets the action bar title and starts the contact collection before
 * setting the Compose content.
 */
package com.quarolia.feature_share.ui.locker.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import binding.bindViewModel
import com.quarolia.domain.model.items.group.Group
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.share.ShareOrganizationUser
import com.quarolia.feature_share.R
import extensions.collectIn
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.mapLatest
import operations.OperationsSharedViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import shareadd.NewShareAddUserFragmentArgs
import app.share.adduser2.SuggestionComparator
import app.selremex.ShareAddUserViewState
import app.share.adduser.ShareViewModel
import app.suggestion.Suggestion
import app.theme.AppTheme

internal class NewShareAddUserFragment : Fragment() {

    /**
     * The share view model lives with this fragment, while the operations view model is scoped to
     * the activity, so its state and expandedGroupIds are shared with other screens of that
     * activity.
     */
    private val shareViewModel by viewModel<ShareViewModel>()
    private val operationsViewModel by activityViewModel<OperationsSharedViewModel>()

    /**
     * Snapshot of the operations state at first access; it is null when that state is null.
     */
    private val lockerItem: LockerItem? by lazy {
        operationsViewModel.viewState.asStateFlow().value?.lockerItem
    }

    private val rootFolderItem by lazy {
        operationsViewModel.viewState.asStateFlow().value?.rootFolderItem
    }

    private val args by navArgs<NewShareAddUserFragmentArgs>()

    // Keeps users and groups matching the query that are not already shared with
    private fun filterSuggestions(
        suggestions: List<Any>,
        updatedGroups: List<Group>,
        viewState: ShareAddUserViewState
    ): List<Suggestion> {
        // Only ShareOrganizationUser and Group entries become suggestions; any other element is
        // dropped by mapNotNull before filtering, and the survivors are sorted with a
        // case-insensitive comparator.
        val userSuggestions: List<Suggestion> = (
            suggestions + updatedGroups
            ).mapNotNull {
                when (it) {
                    is ShareOrganizationUser -> Suggestion(it.email)
                    is Group ->
                        Suggestion(group = it)
                    else -> null
                }
            }.filter {
                // Both sides are lowercased, so matching is a case-insensitive substring test; for
                // example, the query "Ops" matches a group titled "DevOps".
                val queryValue = viewState.query.lowercase()
                when {
                    it.hasGroup -> {
                        // A group passes only if it is not already a pending group receiver, not
                        // among the expanded group ids, not already shared through that group in
                        // the navigation arguments, and its title contains the query.
                        it.group?.id.orEmpty().let { groupId ->
                            !viewState.receivers.any { receiver -> (receiver.isGroup && receiver.group?.id == groupId) } &&
                                !(operationsViewModel.expandedGroupIds.any { expandedId -> expandedId == groupId }) &&
                                !(args.sharedReceivers.any { receiver -> (receiver.isFromGroup && receiver.groupId == groupId) }) &&
                                (it.group?.title?.lowercase()?.contains(queryValue) == true)
                        }
                    }
                    else -> {
                        // A user is excluded only by direct receivers, meaning non-group pending
                        // receivers or shared receivers not marked as from a group, so someone
                        // shared only through a group can still be suggested.
                        it.email.orEmpty().let { groupId ->
                            !viewState.receivers.any { receiver -> (!receiver.isGroup && receiver.value == groupId) } &&
                                !(args.sharedReceivers.any { receiver -> (!receiver.isFromGroup && receiver.email == groupId) }) &&
                                (it.email?.lowercase()?.contains(queryValue) == true)
                        }
                    }
                }
            }.sortedWith(SuggestionComparator(String.CASE_INSENSITIVE_ORDER))

        return userSuggestions
    }

    @Composable
    private fun ShareAddUserScreen() {
        bindViewModel(shareViewModel, null) {
            // Filtering is passed in as a lambda so it runs with this fragment's arguments and
            // operations state.
            ShareAddUserScreenContent(
                operationsViewModel = operationsViewModel,
                findSuggestions = { suggestions, updatedGroups, viewState ->
                    filterSuggestions(suggestions, updatedGroups, viewState)
                },
                onNavigateUp = {
                    findNavController().navigateUp()
                },
                lockerItem = lockerItem,
                rootFolderItem = rootFolderItem
            )
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        return ComposeView(requireContext()).apply {
            (requireActivity() as AppCompatActivity).supportActionBar?.p()

            // This is the first read of lockerItem, so the lazy snapshot is taken when the view is
            // created.
            val title = getString(R.string.share_group_AddNewPersonToSharedFolder, lockerItem?.title)
            (requireActivity() as AppCompatActivity).supportActionBar?.s(title)
            // Dispose of the Composition when the view's LifecycleOwner
            // is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            // Maps each operations state to its contacts, giving an empty list when the state or
            // its contacts are null; mapLatest is why the experimental opt-in above is needed.
            val suggestions = operationsViewModel.viewState.asStateFlow().mapLatest { viewState ->
                viewState?.contacts.orEmpty()
            }

            // Each emitted contact list replaces the share view model's suggestions, tied to the
            // view lifecycle.
            collectIn(viewLifecycleOwner, suggestions) { value ->
                shareViewModel.setSuggestions(value)
            }

            setContent {
                // In Compose world
                AppTheme {
                    ShareAddUserScreen()
                }
            }
        }
    }
}
