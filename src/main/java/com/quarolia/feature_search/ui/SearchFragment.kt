/*
 * Drives a search over the items of the locker chosen in the activity-wide
 * OperationsSharedViewModel. Typing, sort-bar clicks and item clicks are sent to SearchViewModel
 * as SearchViewEvent values. renderViewState maps the model's status to loading, results,
 * not-found and empty-query layouts, and renderViewEffect handles view-type changes and
 * navigation. The locker is read fresh from the shared model at each use, never cached. When the
 * shared state reports BackState.Finished while the search is Idle, the current query is sent
 * again. gridDecorator is assigned in renderUi, so it must exist before anything calls
 * updateViewType.
 */
package com.quarolia.feature_search.ui

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.currentComposer
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarolia.feature_search.ui.SearchFilterSheetContent
import base.BaseFragment
import com.quarolia.domain.interfaces.ActivityHelper
import com.quarolia.domain.interfaces.UserListSettings
import com.quarolia.domain.interfaces.navigation.SearchNavigation
import com.quarolia.domain.model.locker.contentitem.ContentItemWrapper
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.feature_search.R
import com.quarolia.feature_search.databinding.FragmentSearchBinding
import app.locker.content.ContentAdapter as ContentItemsAdapter
import adapter.GridItemDecoration as GridSpacingDecorator
import extensions.hideKeyboard
import fragmentutils.safeNavigate
import fragmentutils.setupBackButton
import viewbinding.viewBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import flows.collectInLifecycle as collectLifecycleFlow
import mvi.StateStatus
import mvi.ViewEffect
import mvi.ViewState
import operations.BackState
import app.locker.action.LockerAction
import operations.OperationsSharedViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.search.ListViewEvent
import app.search.SearchState
import app.search.SearchViewEvent
import app.search.SearchViewModel
import app.search2.ClearIconTouchListener
import searchinput.textChanges
import search.state.SearchViewState
import app.dialogs.showDialog as showBottomSheet
import views.gone
import views.show

class SearchFragment : BaseFragment(R.layout.fragment_search) {

    override val viewModel: SearchViewModel by viewModel()
    /**
     * Scoped to the activity, so its selected locker and selectedContent are the same instance
     * other fragments of that activity read and write.
     */
    internal val sharedModel: OperationsSharedViewModel by sharedViewModel()
    private val navigation: SearchNavigation by inject()

    /**
     * Assigned only in renderUi; updateViewType adds or removes it, and reaching that first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var gridDecorator: GridSpacingDecorator

    private val binding by viewBinding(FragmentSearchBinding::bind)
    /**
     * Built at property initialisation, before any view exists, so its callbacks only touch the
     * view model and navigation. A more click hides the keyboard and picks a menu by item type;
     * any other LockerItem kind does nothing, and multi-select is never allowed.
     */
    private val adapter =
        ContentItemsAdapter(
            onItemClick = { contentItem ->
                viewModel.process(SearchViewEvent.ItemClick(contentItem))
            },
            onMoreClick = { item ->
                hideKeyboard()
                when (item) {
                    is FileItem -> navigation.navigateToFileMore(item)
                    is FolderItem -> navigation.navigateToFolderMore(item)
                    else -> {}
                }
            },
            canMultiSelect = { false }
        )

    // Locker the search is scoped to, taken from the shared operations state
    private val currentLocker: LockerItem?
        get() = sharedModel.viewState.value?.selectedLocker

    override fun renderUi(savedInstanceState: Bundle?) {
        with(binding) {
            // The first and third arguments are both the list's horizontal padding; the same
            // decorator instance is reused each time the grid is enabled.
            gridDecorator =
                GridSpacingDecorator(
                    resultsList.resources.getDimensionPixelSize(R.dimen.list_horiz_padding),
                    resultsList.resources.getDimensionPixelSize(2131166038),
                    resultsList.resources.getDimensionPixelSize(R.dimen.list_horiz_padding)
                )
            resultsList.run {
                // Always starts as a plain list; the stored view type is applied at the end of
                // this block and may replace it.
                layoutManager = LinearLayoutManager(requireContext())
                adapter = this@SearchFragment.adapter
            }

            // Worked out once here. With no locker the title is an empty string, and a later
            // change of locker does not update the hint.
            val hintText = root.context.getString(
                R.string.search_query_location,
                currentLocker?.title ?: ""
            )
            searchInput.apply {
                hint = hintText
                setOnTouchListener(ClearIconTouchListener(this))
                // Each text change sends a search with the locker read again at that moment, so a
                // change of locker is picked up without rebuilding the flow; the flow ends with
                // the view's lifecycle scope.
                textChanges()
                    .onEach {
                        viewModel.process(
                            SearchViewEvent.SearchItems(
                                searchText = it.toString(),
                                lockerId = currentLocker?.id,
                                contentTree = currentLocker?.decryptedTree?.tree
                            )
                        )
                    }.launchIn(viewLifecycleOwner.lifecycleScope)
                // Takes focus so the keyboard shown through ActivityHelper below goes to this
                // field.
                requestFocus()
            }

            sortView.run {
                setSortByClickListener {
                    this@SearchFragment.hideKeyboard()
                    // Uses the search state as it is at the moment of the click; if the model has
                    // no state yet, no sheet opens.
                    viewModel.viewState.value?.let { searchViewState ->
                        requireActivity().showBottomSheet { dismiss ->
                            SearchFilterSheetContent(searchViewState, this@SearchFragment)(dismiss, currentComposer, 0)
                        }
                    }
                }
                setBarImageViewClickListener {
                    viewModel.process(SearchViewEvent.ChangeViewClick)
                }
                setBarOrderImageClickListener {
                    viewModel.process(SearchViewEvent.ChangeOrderSelector)
                }
            }
            // Applies the persisted view type. This needs gridDecorator, which is why it comes
            // after the decorator is built.
            updateViewType(viewModel.userListSettingsUseCase.viewType)
        }
        (requireActivity() as ActivityHelper).showSearchKeyboard()
    }

    override fun renderViewState(viewState: ViewState) {
        // Throws ClassCastException for any ViewState that is not SearchViewState.
        viewState as SearchViewState

        with(binding) {
            val orderSelector = viewState.orderSelector
            // Arrow direction and sort title are refreshed on every state, whatever its status.
            sortView.rotateArrow(orderSelector)

            sortView.setTitle(viewState.sortSelector)

            when (viewState.stateStatus) {
                is StateStatus.Idle -> {
                    secondGroup.gone()
                    firstGroup.gone()
                    shapeableImage.gone()
                    progressIndicator.show()
                }
                is SearchState.LoadedData -> {
                    if (viewState.getSortedList().isNotEmpty()) {
                        // Each result is wrapped with its own id and never selected, matching
                        // canMultiSelect returning false.
                        adapter.submitList(
                            viewState.getSortedList().map {
                                ContentItemWrapper(
                                    id = it.id,
                                    item = it,
                                    isSelected = false
                                )
                            }
                        )
                        secondGroup.gone()
                        progressIndicator.hide()
                        shapeableImage.gone()
                        firstGroup.show()
                    }
                }
                is SearchState.SearchedItemsNotFound -> {
                    // The query shown in the message comes from the input field at render time,
                    // not from the view state.
                    val query = binding.searchInput.text.toString()
                    val locationName = currentLocker?.title ?: ""
                    firstGroup.gone()
                    binding.progressIndicator.hide()
                    secondGroup.show()
                    shapeableImage.show()

                    // Legacy HTML mode lets markup in the string resource render around the locker
                    // name.
                    titleText.text = HtmlCompat.fromHtml(
                        root.context.getString(
                            R.string.search_results_request_error_title,
                            locationName
                        ),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                    emptyText.text = root.context.getString(
                        R.string.search_results_prompt_message,
                        query
                    )
                }
                is SearchState.EmptySearchText -> {
                    // The list is still submitted, so the adapter holds the unfiltered sorted
                    // items even while the empty-query layout hides them.
                    adapter.submitList(
                        viewState.getSortedList().map {
                            ContentItemWrapper(
                                id = it.id,
                                item = it,
                                isSelected = false
                            )
                        }
                    )
                    progressIndicator.hide()
                    // Only this branch hides resultsList directly, and no branch here shows it again;
                    // later results rely on firstGroup being shown.
                    resultsList.gone()
                    secondGroup.gone()
                    shapeableImage.show()
                    firstGroup.gone()
                }
                else -> {}
            }
        }
    }

    override fun renderViewEffect(viewEffect: ViewEffect) {
        // The keyboard is hidden for every effect, including those that fall into the empty else
        // branch.
        hideKeyboard()
        when (viewEffect) {
            is ListViewEvent.ChangeView -> {
                updateViewType(viewEffect.type)
            }
            is ListViewEvent.FileSelected -> {
                safeNavigate {
                    // The whole sorted result list is handed to the shared model before the
                    // preview opens, so the preview can page through the same items. If there is
                    // no search state, this is an empty list.
                    sharedModel.selectedContent = viewModel.viewState.value?.getSortedList() ?: emptyList()
                    navigation.navigateToPreview(
                        viewEffect.file.title,
                        true
                    )
                }
            }
            is ListViewEvent.FolderSelected -> {
                // The folder is opened through the shared locker action first; going back to home
                // then shows that folder.
                sharedModel.process(
                    LockerAction.ItemClick(viewEffect.folder)
                )
                navigation.navigateBackToHome()
            }
            else -> {}
        }
    }

    private fun updateViewType(viewType: UserListSettings.ViewType) {
        with(binding) {
            // The adapter's view type is set before the layout manager changes, so items bound for
            // the new layout use the matching type.
            adapter.viewType = viewType
            when (viewType) {
                UserListSettings.ViewType.LIST -> {
                    // LIST gets a linear layout without the spacing decorator. Every other type
                    // gets a two-column grid with it.
                    binding.resultsList.layoutManager = LinearLayoutManager(requireContext())
                    binding.resultsList.removeItemDecoration(gridDecorator)
                }
                else -> {
                    binding.resultsList.layoutManager = GridLayoutManager(
                        requireContext(),
                        2
                    )
                    binding.resultsList.addItemDecoration(gridDecorator)
                }
            }
            binding.sortView
                .setBarViewImage(
                    when (adapter.viewType) {
                        // The icon offers the other mode: a mosaic icon while in list mode, a list
                        // icon otherwise.
                        UserListSettings.ViewType.LIST -> R.drawable.ic_mosaic_view
                        else -> R.drawable.ic_list_view
                    }
                )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The back button is set up on the toolbar before the base class's onViewCreated runs.
        setupBackButton(binding.toolbar, iconRes = 2131231027)
        super.onViewCreated(view, savedInstanceState)

        // Registered on the parent fragment manager for the view's lifetime; any result under this
        // key closes the modal dialog, and its bundle is ignored.
        parentFragmentManager.setFragmentResultListener(
            "com.quarolia.CLOSE_CALLBACK",
            viewLifecycleOwner,
            FragmentResultListener { _, _ -> navigation.closeModalDialog() }
        )

        // Collected only while the view lifecycle is active, so the re-search below cannot run
        // after the view is destroyed.
        collectLifecycleFlow(viewLifecycleOwner, sharedModel.viewState) { operationState ->
            if (operationState?.backState is BackState.Finished) {
                // re-run the search with the current query
                val currentSearchState = viewModel.viewState.value
                // The query is sent again only when the search sits in Idle; in any other status,
                // a finished back operation changes nothing here.
                if (currentSearchState?.stateStatus == StateStatus.Idle) {
                    // The input is enabled again before the search is sent, so the user can keep
                    // typing while results load.
                    binding.searchInput.isEnabled = true
                    viewModel.process(
                        SearchViewEvent.SearchItems(
                            binding.searchInput.text.toString(),
                            currentLocker?.id,
                            currentLocker?.decryptedTree?.tree
                        )
                    )
                }
            }
        }
    }

    companion object
}
