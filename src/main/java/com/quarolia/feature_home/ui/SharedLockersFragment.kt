/*
 * Shows the shared lockers list and, once one is opened, that locker's folders and files,
 * rendering whatever LockerViewModel's view state and one-shot effects emit. The home
 * MainViewModel feeds renderViewState and renderViewEffect through BaseFragment, which restore the
 * saved location, report failures, switch view type and open tapped items. renderUi creates the
 * lateinit adapter, selection snack controller and grid decorator, so it has to run before the
 * state collectors, the menu or a snack action touches them. The adapter's selection mode and
 * selected items are shared state that onSnackAction resets. Two flags, isLoggingOut and
 * ignoreFurtherInteractions, stop effect handling and the next toolbar restore.
 */
package com.quarolia.feature_home.ui

import app.home.actions.SharedLockersRequestDispatch
import actions.DownloadFileAction
import actions.EmptyLockerManageAction
import app.locker.content.ContentAdapter
import adapter.GridItemDecoration
import advisor.AdvisorCloseListener
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.text.HtmlCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import callbacks.MenuItemClickAdapter
import callbacks.PictureResultHandler
import com.quarolia.domain.interfaces.ActivityHelper
import com.quarolia.domain.interfaces.FeatureToggle
import com.quarolia.domain.interfaces.SyncStateListener
import com.quarolia.domain.interfaces.UserListSettings
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.interfaces.navigation.SharedLockersNavigation
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.sync.SyncDataStatus
import com.quarolia.domain.model.sync.SyncDataType
import com.quarolia.domain.model.user.RoleType
import com.quarolia.domain.usecase.toggle.IsFeatureToggleEnabledUseCase
import com.quarolia.feature_home.R
import com.quarolia.feature_home.databinding.FragmentSharedLockersBinding
import com.quarolia.ui.utils.AppBarLayoutNoEmptyScrollBehavior
import content.ContentSubmittedCallback
import emptystate.EmptyLockerCreateAction
import flows.observe as launchAndCollect
import folders.CreateFolderAction
import fragments.isItPossibleToUseBiometric
import fragments.logoutAndClearSession
import fragments.notifyContentReady
import fragments.notifyItemsDeleted
import fragments.showConfirmationDialog
import viewbinding.viewBinding
import fragments.withStoragePermission
import app.locker.action.OperationsEvent
import app.locker.ui.showRenameDialog
import app.groupscreen.NoOpCallback
import helpers.PathClickListener
import helpers.clearItemDecorations
import helpers.commonNavigationEffects
import helpers.commonSetNullEffect
import helpers.configureAddMenuVisibility
import helpers.configureItemVisibility
import helpers.configureSortMenuVisibility
import helpers.hideKeyboard
import helpers.hideLoading
import helpers.setPathTitle
import helpers.setSelectionBarVisible
import helpers.setupLockerTitle
import helpers.showDeletedSnack
import helpers.showErrorSnack
import helpers.showLockerDetails
import helpers.showPasteBar
import helpers.showReuploadFileDialog
import helpers.showSnackWithDismiss
import helpers.showSuccessSnack
import helpers.showTitleBar
import app.locker.ui.createCameraImageUri as startPendingUpload
import app.group.HomeEvent
import home.HomeViewEffect
import app.group.HomeViewState
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import listeners.ClickDispatcher
import listeners.FunctionClickListener
import listeners.HistoryClickListener
import locker.LockerEffect
import locker.LockerEvent
import locker.LockerUiState
import locker.LockerViewModel
import locker.LockerViewState
import lockeractions.DownloadSelectedAction
import lockeractions.EmptyLockerTitleAction
import lockeractions.EmptyLockerUploadAction
import lockeractions.LockerTitleAction
import lockeractions.LockersSubmittedCallback
import lockeractions.OpenFileCoroutine
import lockeractions.OpenFolderCoroutine
import lockeractions.OpenLockerCoroutine
import lockeractions.PathFolderAction
import lockeractions.PathHomeAction
import lockeractions.PathLockerAction
import lockeractions.PermissionDeniedAction
import lockeractions.PermissionGrantedAction
import app.home.actions.SelectAllCheckedListener
import lockeractions.UploadFileAction
import main.MainViewModel
import messages.showInfo
import mvi.StateStatus
import mvi.UiState
import mvi.ViewEffect
import mvi.ViewState
import permission.askPermission
import refresh.RefreshListener
import results.ActivityResultHandler
import app.dialogs.showDialog
import androidx.compose.runtime.currentComposer
import selection.SelectionSnackCallback
import sharedlockers.SharedLockersViewModel
import snack.SnackAction
import snack.SnackController
import snack.SnackHelper
import views.gone
import views.visible

class SharedLockersFragment : BaseFragment(R.layout.fragment_shared_lockers) {

    /**
     * The fragment-result key and its boolean bundle entry. A result posted under SYNC_REQUEST_KEY
     * whose SYNC_REFRESH_KEY is true makes onViewCreated send LockerEvent.Refresh. A missing or
     * false entry does nothing, because getBoolean defaults to false.
     */
    companion object {
        private const val SYNC_REQUEST_KEY = "sync_request_key"
        private const val SYNC_REFRESH_KEY = "locker_refresh_needed"
    }

    /**
     * Menu item references stay null until onCreateOptionsMenu runs, so every use goes through a
     * safe call. A state rendered before the menu is inflated leaves the menu untouched.
     */
    var shareItem: MenuItem? = null
    var searchItem: MenuItem? = null
    var sortItem: MenuItem? = null
    var addItem: MenuItem? = null

    /**
     * These are assigned in renderUi. Reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var snack: SnackController
    lateinit var contentAdapter: ContentAdapter
    lateinit var gridDecorator: GridItemDecoration

    /**
     * Set by the drawer's logout callback so that the next onStop skips giving the toolbar back to
     * the activity. onStop resets it on every call, so it covers a single stop only.
     */
    private var ignoreFurtherInteractions = false
    /**
     * Set once by ForceLogout and never cleared here. After that, the effect collector returns
     * early and renderViewEffect ignores every home effect, so no snack or navigation runs while
     * the session is cleared.
     */
    private var isLoggingOut = false
    /**
     * Kept so onStart can detach the previous listener before it attaches a new one. Without that,
     * each start would stack another offset listener on the app bar.
     */
    private var titleParallaxListener: TitleParallaxListener? = null

    /**
     * LazyThreadSafetyMode.NONE does no locking, so the first read of this property must happen on
     * one thread only.
     */
    override val viewModel: MainViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        MainViewModelLazy(this, null, FragmentProvider(this), null, null)
    )

    val binding by viewBinding(FragmentSharedLockersBinding::bind)

    val lockerViewModel: LockerViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        LockerViewModelLazy(this, null, ActivityProvider(this), null, null)
    )

    val sharedLockersViewModel: SharedLockersViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        SharedLockersViewModelLazy(this, null, ActivityProvider2(this), null, null)
    )

    /**
     * This is a hard cast, evaluated on first use. It throws ClassCastException if the host
     * activity is not an ActivityHelper, and it fails if the fragment is not attached at that
     * moment.
     */
    val activityHelper: ActivityHelper by lazy { requireActivity() as ActivityHelper }

    val navigation: SharedLockersNavigation by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        SharedLockersNavigationResolver(this, null, null)
    )

    val requestFilesNavigation by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        RequestFilesNavigationResolver(this, null, null)
    )

    val requestFileModalAnalytics by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        RequestFileModalAnalyticsResolver(this, null, null)
    )

    val logHelper: LogHelper by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        LogHelperResolver(this, null, null)
    )

    val syncStateListener: SyncStateListener by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        SyncStateListenerResolver(this, null, null)
    )

    /**
     * This use case is invoked with FeatureToggle.NEW_TRANSFERS. onViewCreated checks it to decide
     * whether to collect sync progress, and every submitItems call checks it again.
     */
    val isSharedLockersNewTransfersEnabled: IsFeatureToggleEnabledUseCase by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        FeatureToggleUseCaseResolver(this, null, null)
    )

    /**
     * Attached to the selection toolbar toggle in renderUi.
     */
    val selectAllListener = SelectAllCheckedListener(this)

    /**
     * Activity-result launchers have to be registered before the fragment reaches CREATED, which
     * is why they are property initializers. TakePicture reports a Boolean success, and
     * StartActivityForResult reports an ActivityResult.
     */
    val openGallery = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler(this, 3)
    )

    val openCamera = registerForActivityResult(
        ActivityResultContracts.TakePicture(),
        PictureResultHandler(this, 2)
    )

    /**
     * Handles the selection snack's buttons. DELETE and DISMISS run the same reset: uncheck the
     * select-all toggle, leave selection mode, rebind every row, clear the selection, notify
     * listeners, hide the selection bar and dismiss the snack. DISMISS also shows the content
     * navigation bar again. MORE keeps the selection so the action sheet can act on it.
     */
    fun onSnackAction(action: SnackAction) {
        val snackBinding = binding
        when (action) {
            SnackAction.DOWNLOAD -> withStoragePermission(DownloadSelectedAction(this))
            SnackAction.DELETE -> {
                // toMutableList copies the selection before it is cleared a few lines later.
                // Without the copy, the event would carry an emptied collection.
                lockerViewModel.onEvent(LockerEvent.DeleteItems(contentAdapter.selectedItems.toMutableList()))
                // A change to isChecked fires selectAllListener (attached in renderUi), so
                // unchecking happens before selection mode is switched off.
                snackBinding.barLayout.toolbarToggle.isChecked = false
                contentAdapter.isSelectionMode = false
                // The range covers every row, so each checkbox is redrawn without selection UI.
                // With itemCount 0 the range is empty and nothing rebinds.
                contentAdapter.notifyItemRangeChanged(0, contentAdapter.itemCount)
                contentAdapter.selectedItems.clear()
                contentAdapter.onSelectionChanged.invoke()
                snackBinding.setSelectionBarVisible(false)
                snack.dismiss()
            }
            SnackAction.MORE -> navigation.navigateToMultiSelectionActionSheet(
                contentAdapter.selectedItems.toTypedArray()
            )
            SnackAction.DISMISS -> {
                snackBinding.barLayout.toolbarToggle.isChecked = false
                contentAdapter.isSelectionMode = false
                contentAdapter.notifyItemRangeChanged(0, contentAdapter.itemCount)
                contentAdapter.selectedItems.clear()
                contentAdapter.onSelectionChanged.invoke()
                snackBinding.setSelectionBarVisible(false)
                snack.dismiss()
                snackBinding.contentNavigationBar.visible()
            }
        }
    }

    /**
     * Registering the back callback with this fragment as lifecycle owner means it is active only
     * while the fragment is at least STARTED and is removed when the fragment is destroyed. While
     * it is active, back presses go to the view model instead of popping the stack. ScreenOpened
     * is sent once per fragment creation, not once per view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logHelper.i("Open Shared lockers screen")

        requireActivity().onBackPressedDispatcher.addCallback(this) {
            lockerViewModel.onEvent(LockerEvent.BackPressed)
        }

        lockerViewModel.onEvent(LockerEvent.ScreenOpened)
    }

    /**
     * Runs again whenever onResume invalidates the menu. The item lookups use the same ids that
     * onOptionsItemSelected matches. Search stays hidden while the view state is null or no locker
     * is open.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_shared_homepage_fragment, menu)
        shareItem = menu.findItem(2131362008)
        searchItem = menu.findItem(2131361960)
        sortItem = menu.findItem(2131361938)
        addItem = menu.findItem(2131361849)

        shareItem?.let { configureItemVisibility(it, requireContext(), viewModel.toolbarState) }
        sortItem?.let { configureSortMenuVisibility(it, lockerViewModel.viewState.asStateFlow().value) }
        addItem?.let { configureAddMenuVisibility(it, lockerViewModel) }
        searchItem?.isVisible = lockerViewModel.viewState.asStateFlow().value?.locker != null

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // While rows are being selected, every menu item is consumed without acting, so toolbar
        // actions cannot change the list mid-selection.
        if (contentAdapter.isSelectionMode) return true
        return when (item.itemId) {
            2131362008 -> {
                navigation.navigateToNewSync()
                true
            }
            2131361960 -> {
                // The activity's search text is cleared first so that search always opens empty.
                activityHelper.setSearchFieldText("")
                navigation.navigateToSearch()
                true
            }
            2131361849 -> {
                // On a read-only locker, this shows a message instead of the add sheet. With no
                // locker open, nothing happens. Both cases still report the click as handled.
                if (lockerViewModel.isReadOnly()) {
                    view?.let { SnackHelper.showMessage(it, getString(2132018175)) }
                } else if (lockerViewModel.viewState.asStateFlow().value?.locker != null) {
                    navigation.navigateToAddActionSheet()
                }
                true
            }
            2131361938 -> {
                // A null state shows no popup. The coroutine runs in lifecycleScope, so it is
                // cancelled when the fragment is destroyed.
                lockerViewModel.viewState.asStateFlow().value?.let { state ->
                    lifecycleScope.launch(block = MenuPopupCoroutine(state, this))
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        // The menu is invalidated before super.onResume so its visibility is rebuilt from whatever
        // state changed while the screen was away.
        requireActivity().invalidateOptionsMenu()
        super.onResume()
        lockerViewModel.onEvent(LockerEvent.Resumed)

        binding.hideKeyboard()
    }

    override fun onStart() {
        // onStop hands the toolbar back to the activity, so every start installs this fragment's
        // title bar again before the parallax listener is swapped.
        val startBinding = binding
        setupToolbar()
        titleParallaxListener?.let { startBinding.appbar.removeOnOffsetChangedListener(it) }
        titleParallaxListener = TitleParallaxListener(startBinding).also {
            startBinding.appbar.addOnOffsetChangedListener(it)
        }
        super.onStart()
    }

    override fun onStop() {
        // Restores the activity's own toolbar when leaving, unless the stop was caused by the
        // drawer logout.
        if (!ignoreFurtherInteractions) {
            activityHelper.showToolbar()
            activityHelper.setupActionBar()
        }
        ignoreFurtherInteractions = false
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener is registered in onViewCreated, which pairs it with this view's lifecycle.
        // It is removed when the view is destroyed.
        setFragmentResultListener(SYNC_REQUEST_KEY) { _, bundle ->
            if (bundle.getBoolean(SYNC_REFRESH_KEY)) {
                lockerViewModel.onEvent(LockerEvent.Refresh)
            }
        }

        // Renders every non-null locker state. The sort and order selectors are pushed on each
        // emission both to the navigation bar and to SharedLockersViewModel, which keeps the two
        // in step.
        launchAndCollect(lockerViewModel.viewState.asStateFlow()) { state ->
            if (state != null) {
                val sortSelector = state.sortSelector
                val sortBar = binding.contentNavigationBar
                sortBar.setTitle(sortSelector)
                val orderSelector = state.orderSelector
                sortBar.setOrder(orderSelector)
                sharedLockersViewModel.setSortSelector(sortSelector)
                sharedLockersViewModel.setOrderSelector(orderSelector)

                val uiState = state.uiState
                // During loading, any selection is ended and the list is emptied, so stale rows
                // and a stale selection never show while new content arrives.
                if (uiState is UiState.Loading) {
                    binding.hideKeyboard()
                    if (contentAdapter.isSelectionMode) {
                        onSnackAction(SnackAction.DISMISS)
                    }
                    contentAdapter.submitItems(emptyList())
                // The shared view model ends its lockers' loads on Idle, and its tree navigation on Loaded.
                } else if (uiState is LockerUiState.Loaded || uiState is StateStatus.Idle) {
                    // notifyContentReady runs only when the state asks for it. ContentLoaded is
                    // sent on every Loaded or Idle emission.
                    if (state.pendingReadyEvent) {
                        notifyContentReady()
                    }
                    lockerViewModel.onEvent(LockerEvent.ContentLoaded)
                    sortItem?.let { configureSortMenuVisibility(it, state) }
                    // A finished load always ends selection mode and shows the navigation bar
                    // again.
                    onSnackAction(SnackAction.DISMISS)

                    val contentBinding = binding
                    val lockers = state.lockers
                    val activeFolder = state.activeFolder
                    val contents = state.contents

                    if (state.isContentVisible) {
                        contentBinding.content.visible()
                        val locker = state.locker
                        val advisor = contentBinding.advisor
                        if (locker != null) {
                            // The advisor needs all four conditions: a shared locker, read access,
                            // the locker root rather than a folder, and a role other than EDITOR.
                            // A viewer at the root sees it. Opening a subfolder or having the
                            // editor role hides it. With no locker, its visibility is left as it
                            // was.
                            if (locker.isSharedLocker && locker.isShareRead && activeFolder !is FolderItem &&
                                locker.accessRole != RoleType.EDITOR
                            ) {
                                advisor.binding.closeButton.setOnClickListener(AdvisorCloseListener(advisor, 4))
                                advisor.visible()
                            } else {
                                advisor.gone()
                            }
                        }
                        searchItem?.isVisible = state.locker != null
                        addItem?.let { configureAddMenuVisibility(it, lockerViewModel) }

                        // A list made only of locker rows always hides the advisor, even if the
                        // check above showed it.
                        if (contents.isNotEmpty() && contents.all { it is LockerItem }) {
                            advisor.gone()
                        }

                        // The first matching case wins. No contents and no lockers gives the
                        // generic empty state. An empty open folder gives the empty-folder view.
                        // An empty locker root gives the empty-locker view. Anything else is
                        // rendered as a list.
                        if (contents.isEmpty() && lockers.isEmpty()) {
                            contentBinding.hideLoading()
                            setViewType(UserListSettings.ViewType.STATE)
                            contentAdapter.showEmptyState()
                            contentBinding.showTitleBar()
                            setupToolbar()
                        } else if (contents.isEmpty() && activeFolder is FolderItem) {
                            contentBinding.hideLoading()
                            setViewType(UserListSettings.ViewType.STATE)
                            contentAdapter.showEmptyFolder(
                                lockerViewModel.isReadOnly(),
                                lockerViewModel.isSelecting(),
                                UploadFileAction(this@SharedLockersFragment),
                                CreateFolderAction(this@SharedLockersFragment, 3)
                            )
                            updateAppBar(state)
                        } else if (contents.isEmpty() && state.locker != null) {
                            contentBinding.hideLoading()
                            setViewType(UserListSettings.ViewType.STATE)
                            // The empty-locker view builds its buttons from the current action
                            // state, the share-read flag, whether access can be changed and the
                            // editor role. A null locker counts as neither share-read nor editor.
                            val actionState = lockerViewModel.currentActionState()
                            val shownLocker = state.locker
                            val isShareRead = shownLocker != null && shownLocker.isShareRead
                            val canChangeAccess = lockerViewModel.canChangeAccess()
                            val hasEditorRole = state.locker?.haveEditorRole() ?: false
                            contentAdapter.showEmptyLocker(
                                isShareRead,
                                EmptyLockerUploadAction(this@SharedLockersFragment),
                                EmptyLockerCreateAction(this@SharedLockersFragment, 5),
                                EmptyLockerManageAction(actionState, state, this@SharedLockersFragment),
                                actionState,
                                canChangeAccess,
                                hasEditorRole
                            )
                            contentBinding.setupLockerTitle(
                                state.locker?.title ?: "",
                                EmptyLockerTitleAction(this@SharedLockersFragment)
                            )
                            updateAppBar(state)
                        } else {
                            val currentLocker = state.locker
                            val navigationBar = contentBinding.contentNavigationBar
                            // This branch covers a locker's content. The first visible position is
                            // saved before the items are replaced. A list still in STATE view type
                            // goes back to the user's list or grid setting.
                            if (currentLocker != null && contents.none { it is LockerItem }) {
                                val layoutManager = binding.content.layoutManager as LinearLayoutManager
                                lockerViewModel.saveScrollPosition(layoutManager.findFirstVisibleItemPosition())
                                if (contentAdapter.viewType == UserListSettings.ViewType.STATE && contents.isNotEmpty()) {
                                    setViewType(viewModel.listSettings.viewType)
                                }
                                contentAdapter.submitItems(
                                    state.displayItems(),
                                    isSharedLockersNewTransfersEnabled(FeatureToggle.NEW_TRANSFERS),
                                    activeFolder?.id,
                                    ContentSubmittedCallback(2, state, contentBinding)
                                )
                                val title = state.locker?.title ?: ""
                                binding.setupLockerTitle(title, LockerTitleAction(this@SharedLockersFragment))
                                updateAppBar(state)
                                contentBinding.hideLoading()
                                navigationBar.visible()
                            } else {
                                // This branch covers the lockers list or other non-locker content,
                                // and it resets the view type to the user's setting first. When
                                // locker rows are present, outdated lockers are dropped. For
                                // example, a business user whose receiver entry is still pending
                                // does not see that locker. If nothing survives the filter, the
                                // empty state is shown and nothing is submitted.
                                setViewType(viewModel.listSettings.viewType)
                                val items: List<ContentItem>
                                if (contents.any { it is LockerItem }) {
                                    contentBinding.showTitleBar()
                                    setupToolbar()
                                    // Only shared lockers readable by the user; business users must be an accepted receiver
                                    val sharedLockers = lockerViewModel.currentState().contents
                                        .filterIsInstance<LockerItem>()
                                        .filter { !it.isOutdated }
                                        .filter { item ->
                                            val user = lockerViewModel.currentState().currentUser
                                            if (user != null && user.isBusinessUser) {
                                                item.isSharedLocker && item.isShareRead &&
                                                    item.sharedEmails.any { receiver ->
                                                        receiver.email == lockerViewModel.currentState().currentUser?.email &&
                                                            !receiver.isPending
                                                    }
                                            } else {
                                                item.isSharedLocker && item.isShareRead
                                            }
                                        }
                                    if (sharedLockers.isEmpty()) {
                                        contentBinding.hideLoading()
                                        setViewType(UserListSettings.ViewType.STATE)
                                        contentAdapter.showEmptyState()
                                    }
                                    items = sharedLockers
                                } else {
                                    // Without locker rows, the path bar is updated and the state's
                                    // display items are used.
                                    updateAppBar(state)
                                    items = state.displayItems()
                                }
                                // Only a non-empty list is submitted. Only then are loading hidden
                                // and the navigation bar shown.
                                if (items.isNotEmpty()) {
                                    contentAdapter.submitItems(
                                        items,
                                        isSharedLockersNewTransfersEnabled(FeatureToggle.NEW_TRANSFERS),
                                        activeFolder?.id,
                                        LockersSubmittedCallback(state, contentBinding)
                                    )
                                    contentBinding.hideLoading()
                                    navigationBar.visible()
                                }
                            }
                        }
                    }

                    val pasteBinding = binding
                    val movingItems = state.movingItems
                    // Pasting is allowed only into the source locker, outside the moved items and without path clashes
                    val isPasteEnabled = movingItems != null &&
                        movingItems.first?.id == state.locker?.id &&
                        movingItems.second.none { item ->
                            activeFolder?.path == item.path ||
                                activeFolder?.path?.startsWith(item.path + "/") == true
                        } &&
                        movingItems.second.none { item -> contents.any { it.path == item.path } }
                    pasteBinding.pasteButton.isEnabled = isPasteEnabled

                    // The history link shows only on the lockers list or when there are no
                    // lockers, and only with a count above zero. Flag 0 is
                    // HtmlCompat.FROM_HTML_MODE_LEGACY.
                    val showHistory = contents.any { it is LockerItem } || lockers.isEmpty()
                    val historyText = pasteBinding.textHistory
                    val historyCount = state.historyCount
                    historyText.visibility = if (historyCount > 0 && showHistory) View.VISIBLE else View.GONE
                    historyText.text = HtmlCompat.fromHtml(historyText.context.getString(2132017781, historyCount), 0)
                    historyText.setOnClickListener(HistoryClickListener(historyText, 1))
                }
            }
        }

        // Each emission's content is read before the logout check. Once ForceLogout sets the flag,
        // later emissions return at once. The common null and navigation handlers are tried first,
        // and the fragment's own branches run only when both return false. A null effect matches
        // no branch.
        launchAndCollect(lockerViewModel.effects.asStateFlow()) { event ->
            val effect = event?.getContentIfNotHandled()
            if (isLoggingOut) {
                return@launchAndCollect
            }
            if (effect == ViewEffect.ForceLogout) {
                isLoggingOut = true
                logHelper.e("Logging out user because of any API error!")
                logoutAndClearSession()
                return@launchAndCollect
            }
            if (!binding.commonSetNullEffect(effect)) {
                if (!binding.commonNavigationEffects(effect, lockerViewModel, RefreshAction(this@SharedLockersFragment))) {
                    val effectBinding = binding
                    when (effect) {
                        is LockerEffect.ShowInfo -> showInfo(effect.message)
                        is LockerEffect.OpenSubscriptionPlans -> {
                            navigation.navigateToSubscriptionPlans()
                            viewModel.onEvent(HomeEvent.SubscriptionPlansOpened)
                        }
                        is LockerEffect.DownloadRequested ->
                            lockerViewModel.onEvent(LockerEvent.DownloadFiles(effect.items))
                        is LockerEffect.ItemSelected ->
                            requireContext().showConfirmationDialog(ItemSelectedAction(this@SharedLockersFragment, effect))
                        is LockerEffect.ShowLockerDetails -> requireContext().showLockerDetails(lockerViewModel)
                        // The add sheet's Upload and New folder come as My lockers takes them.
                        is LockerEffect.OpenFilePicker, OperationsEvent.ShowFilePicker ->
                            withStoragePermission(OpenFilePickerAction(this@SharedLockersFragment))
                        OperationsEvent.ShowCreateOptions -> showRenameDialog(requireContext(), lockerViewModel)
                        // A file's row opens the preview, paging through the open folder's files, as on My lockers.
                        is OperationsEvent.OpenFile -> navigation.navigateToPreview(effect.file.title)
                        is LockerEffect.StartUpload -> {
                            // The upload result is routed through UploadResultHandler together
                            // with the home view model.
                            val homeViewModel = viewModel
                            homeViewModel.startPendingUpload(
                                requireContext(),
                                UploadResultHandler(homeViewModel, this@SharedLockersFragment)
                            )
                        }
                        is LockerEffect.ItemsCopied -> effectBinding.showSuccessSnack(2132017505)
                        is LockerEffect.ItemsMoved -> effectBinding.showSuccessSnack(2132017484)
                        is LockerEffect.OpenFolder -> {
                            // The scroll position is saved before ContinueNavigation, so it
                            // reflects the list as it was before navigation replaces it.
                            val layoutManager = binding.content.layoutManager as LinearLayoutManager
                            lockerViewModel.saveScrollPosition(layoutManager.findFirstVisibleItemPosition())
                            lockerViewModel.onEvent(LockerEvent.ContinueNavigation)
                        }
                        is LockerEffect.ItemRenamed -> effectBinding.showSuccessSnack(2132017623)
                        is LockerEffect.ItemsDeleted -> {
                            effectBinding.showDeletedSnack(effect.count)
                            notifyItemsDeleted()
                        }
                        is LockerEffect.RenameFailed -> effectBinding.showErrorSnack(2132017619)
                        is LockerEffect.ItemRestored -> effectBinding.showSuccessSnack(2132017618)
                        is LockerEffect.LockerCreated -> {
                            viewModel.onEvent(HomeEvent.LockerCreated)
                            effectBinding.showSuccessSnack(2132017501)
                        }
                        is LockerEffect.HideToolbar -> {
                            // The top margin is zeroed so the content moves into the space the
                            // toolbar used. The params are assigned back so the change takes
                            // effect on layout.
                            effectBinding.lockerToolbar.gone()
                            effectBinding.pasteButton.gone()
                            val container = effectBinding.contentContainer
                            val params = container.layoutParams as CoordinatorLayout.LayoutParams
                            params.topMargin = 0
                            container.layoutParams = params
                        }
                        is LockerEffect.ShowMoveBar -> effectBinding.showPasteBar(effect.count, activityHelper)
                        is LockerEffect.ParentDeleted -> {
                            // Selection is ended first. If the back stack has nothing to pop, the
                            // whole activity finishes, since there is no screen to return to.
                            onSnackAction(SnackAction.DISMISS)
                            if (!findNavController().popBackStack()) {
                                requireActivity().finish()
                            }
                        }
                        is LockerEffect.DownloadFile -> {
                            val file = effect.file
                            withStoragePermission(DownloadFileAction(2, this@SharedLockersFragment, file))
                        }
                        is LockerEffect.ExitSelection -> onSnackAction(SnackAction.DISMISS)
                        is LockerEffect.ReuploadRequested -> requireContext().showReuploadFileDialog(
                            effect.count,
                            DispatchItemAction(this@SharedLockersFragment, effect),
                            NoOpCallback
                        )
                        is LockerEffect.ReuploadFiles -> {
                            // When confirmation is needed, a dialog runs the dispatch actions.
                            // Otherwise the files are marked for reupload in the adapter directly.
                            if (effect.askConfirmation) {
                                requireContext().showReuploadFileDialog(
                                    effect.count,
                                    DispatchNodeAction(this@SharedLockersFragment, effect),
                                    DispatchObjectAction(this@SharedLockersFragment)
                                )
                            } else {
                                contentAdapter.markForReupload(effect.files)
                            }
                        }
                        is LockerEffect.SelectionLimitReached -> binding.showSnackWithDismiss(
                            2132018046,
                            SnackDismissRefA(
                                0, this@SharedLockersFragment, SharedLockersFragment::class.java,
                                "resumeMultiSelectionSnack", "resumeMultiSelectionSnack()V", 0
                            )
                        )
                        is LockerEffect.SelectionEmpty -> binding.showSnackWithDismiss(
                            2132018045,
                            SnackDismissRefB(
                                0, this@SharedLockersFragment, SharedLockersFragment::class.java,
                                "resumeMultiSelectionSnack", "resumeMultiSelectionSnack()V", 0
                            )
                        )
                    }
                }
            }
        }

        // The toggle is read once when the view is created. A later toggle change takes effect
        // only when the view is recreated.
        if (isSharedLockersNewTransfersEnabled(FeatureToggle.NEW_TRANSFERS)) {
            launchAndCollect(syncStateListener.observeSyncState()) { syncData ->
                if (!syncData.isDownload) {
                    when (syncData.status) {
                        SyncDataStatus.IN_PROGRESS -> contentAdapter.updateProgress(syncData.progress, syncData.id)
                        else -> {
                            contentAdapter.uploadProgress.remove(syncData.id)
                            lockerViewModel.onEvent(LockerEvent.UploadFinished)
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the adapter's view type and chooses a matching layout manager. Decorations are cleared
     * first so that repeated calls never stack gridDecorator. LIST and STATE get a linear list,
     * and any other type gets a two-column grid with the decorator. The bar icon uses the first
     * drawable only for LIST, so STATE shows the same icon as the grid.
     */
    fun setViewType(viewType: UserListSettings.ViewType) {
        val listBinding = binding
        contentAdapter.viewType = viewType
        listBinding.content.clearItemDecorations()
        val currentType = contentAdapter.viewType
        val content = listBinding.content
        if (currentType != UserListSettings.ViewType.LIST && currentType != UserListSettings.ViewType.STATE) {
            content.layoutManager = GridLayoutManager(requireContext(), 2)
            content.addItemDecoration(gridDecorator)
        } else {
            content.layoutManager = LinearLayoutManager(requireContext())
        }
        val image = if (viewType == UserListSettings.ViewType.LIST) 2131231211 else 2131231212
        listBinding.contentNavigationBar.setBarViewImage(image)
    }

    /**
     * Builds the view once it exists. The adapter and gridDecorator must be created before
     * setViewType, because setViewType writes the adapter's view type and adds the decorator for
     * grid types.
     */
    override fun renderUi(savedInstanceState: Bundle?) {
        val uiBinding = binding
        val appBarBinding = binding
        val layoutParams = appBarBinding.appbar.layoutParams as CoordinatorLayout.LayoutParams
        val content = appBarBinding.content
        val appbar = appBarBinding.appbar
        layoutParams.behavior = AppBarLayoutNoEmptyScrollBehavior(appbar, content)
        appbar.layoutParams = layoutParams
        setHasOptionsMenu(true)

        // A safe cast here. When the host is not an ActivityHelper, the update check and drawer
        // callbacks are skipped.
        val helper = requireActivity() as? ActivityHelper
        if (helper != null) {
            helper.checkForUpdates(true)
            helper.setDrawerCallbacks(
                {
                    // The flag is set before logout so that the onStop the logout triggers does
                    // not restore the activity toolbar.
                    ignoreFurtherInteractions = true
                    helper.logout()
                },
                {
                    navigation.navigateToSubscriptionPlans()
                    viewModel.onEvent(HomeEvent.SubscriptionPlansOpened)
                },
                { navigation.navigateToResetRecoveryKey(true) },
                { navigation.navigateToResetMasterPassword() },
                { navigation.navigateToSettings() },
                { navigation.navigateToTrash() },
                { navigation.navigateToAppRateFeedbackDialog() }
            )
        }

        // The adapter's lambdas work as follows. The item menu request is ignored while selecting.
        // The predicate is true only when a locker is open and no selection is running. Cancelling
        // an upload sends CancelSync with that id.
        contentAdapter = ContentAdapter(
            ItemClickHandler(uiBinding, this),
            { item: ContentItem ->
                if (!lockerViewModel.isSelecting()) {
                    viewModel.onEvent(HomeEvent.ItemMenuRequested(item))
                }
            },
            SelectionEventHandler(uiBinding, this),
            ShowSnackAction(uiBinding, this),
            HideSnackBackgroundAction(uiBinding),
            {
                lockerViewModel.viewState.asStateFlow().value?.locker != null && !lockerViewModel.isSelecting()
            },
            { id: String ->
                lockerViewModel.onEvent(LockerEvent.CancelSync(id, SyncDataType.UPLOAD))
            }
        )
        contentAdapter.prepare()

        val root = uiBinding.root
        val onSnackActionClicked = { action: SnackAction -> onSnackAction(action) }
        // The controller is handed to the snack callback first and stored afterwards, so snack and
        // onSnackAction refer to the same controller.
        val snackController = SnackController()
        SnackHelper.show(root, -2, null, null, SelectionSnackCallback(onSnackActionClicked, snackController))
        snack = snackController

        uiBinding.refreshLayout.setOnRefreshListener(RefreshListener(uiBinding, this))
        uiBinding.barLayout.toolbarToggle.setOnCheckedChangeListener(selectAllListener)

        val list = uiBinding.content
        val spacing = list.resources.getDimensionPixelSize(2131166002)
        val spacingBig = list.resources.getDimensionPixelSize(2131166038)
        val spacingEdge = list.resources.getDimensionPixelSize(2131166002)
        // Created once and reused, so setViewType can remove and re-add the same instance.
        gridDecorator = GridItemDecoration(spacing, spacingBig, spacingEdge)
        list.adapter = contentAdapter

        setViewType(viewModel.listSettings.viewType)

        val navigationBar = uiBinding.contentNavigationBar
        // With a null state, the filter dialog is not shown.
        navigationBar.setSortByClickListener {
            val state = lockerViewModel.viewState.asStateFlow().value
            if (state != null) {
                requireActivity().showDialog { dismiss ->
                    SharedLockersFilterContent(state, this@SharedLockersFragment)(dismiss, currentComposer, 0)
                }
            }
        }
        navigationBar.setBarImageViewClickListener {
            viewModel.onEvent(HomeEvent.ViewTypeToggled)
        }
        navigationBar.setBarOrderImageClickListener {
            lockerViewModel.onEvent(LockerEvent.ToggleOrder)
        }

        uiBinding.pasteButton.setOnClickListener(ClickDispatcher(this, 2))

        val onToolbarNavigation = SharedLockersRequestDispatch(this)
        val onToolbarMenu = {
            requireContext().showLockerDetails(lockerViewModel)
        }
        val toolbar = uiBinding.lockerToolbar
        toolbar.setNavigationOnClickListener(ClickDispatcher(onToolbarNavigation, 1))
        toolbar.setOnMenuItemClickListener(MenuItemClickAdapter(onToolbarMenu))

        // If a move was already in progress when the view was recreated, the paste bar comes back
        // with the number of moving items.
        lockerViewModel.viewState.asStateFlow().value?.movingItems?.second?.let { movingItems ->
            uiBinding.showPasteBar(movingItems.size, activityHelper)
        }

        isItPossibleToUseBiometric(this)
    }

    /**
     * Home effects are ignored while logging out. For OpenItem, a locker asks for permission and
     * opens in a coroutine, folders and files open in their own coroutines, and any other item
     * type is ignored. Each coroutine runs in lifecycleScope.
     */
    override fun renderViewEffect(effect: ViewEffect) {
        val effectBinding = binding
        if (!isLoggingOut) {
            when (effect) {
                is HomeViewEffect.SetRefreshEnabled -> effectBinding.refreshLayout.isEnabled = effect.isEnabled
                is HomeViewEffect.Refresh -> lockerViewModel.onEvent(LockerEvent.Refresh)
                is HomeViewEffect.OpenItem -> {
                    val item = effect.item
                    if (item is LockerItem) {
                        askPermission(PermissionGrantedAction(this), PermissionDeniedAction(this))
                        lifecycleScope.launch(block = OpenLockerCoroutine(this, effect))
                    } else if (item is FolderItem) {
                        lifecycleScope.launch(block = OpenFolderCoroutine(this, effect))
                    } else if (item is FileItem) {
                        lifecycleScope.launch(block = OpenFileCoroutine(this, effect))
                    }
                }
                is HomeViewEffect.ChangeViewType -> setViewType(effect.viewType)
                is HomeViewEffect.UpdateAdapterItem -> contentAdapter.updateItem(effect.item)
                is HomeViewEffect.RefreshShareMenu -> {
                    shareItem?.let { configureItemVisibility(it, requireContext(), viewModel.toolbarState) }
                }
                is HomeViewEffect.ConfirmAction -> {
                    requireContext().showConfirmationDialog {
                        lockerViewModel.onEvent(LockerEvent.ConfirmAction(effect.action))
                    }
                }
            }
        }
    }

    /**
     * Idle means saved state can be restored. The saved locker id and folder path are read, and
     * either can be null, before RestoreLocation is sent. Failure replaces the list with the error
     * view, using the STATE view type.
     */
    override fun renderViewState(viewState: ViewState) {
        val homeState = viewState as HomeViewState
        val stateBinding = binding
        val uiState = homeState.uiState
        if (uiState is UiState.Idle) {
            viewModel.onEvent(HomeEvent.SavedStateRestored)
            val savedStateHandle = viewModel.savedStateHandle
            val (lockerId, folderPath) = Pair(
                savedStateHandle.get<String>("save_locker_id"),
                savedStateHandle.get<String>("save_folder_path")
            )
            lockerViewModel.onEvent(LockerEvent.RestoreLocation(lockerId, folderPath))
        } else if (uiState is UiState.Failure) {
            stateBinding.hideLoading()
            setViewType(UserListSettings.ViewType.STATE)
            stateBinding.content.visible()
            contentAdapter.showError(uiState.error)
        }
    }

    /**
     * The activity's toolbar is hidden, and this fragment's title bar becomes the support action
     * bar. The cast throws if the fragment is detached or the host is not an AppCompatActivity.
     */
    fun setupToolbar() {
        val toolbarBinding = binding
        activityHelper.hideToolbar()
        val activity = activity as AppCompatActivity
        activity.setSupportActionBar(toolbarBinding.titleBar)
        activityHelper.setupActionBar()
    }

    /**
     * At a locker's root, the path bar shows the locker title and a locker click action. In a
     * folder, it shows the folder title, with a path listener that can go to a folder or home. A
     * null folder shows an empty title. The activity toolbar is shown again afterwards.
     */
    fun updateAppBar(state: LockerViewState) {
        val appBarBinding = binding
        val onFolderClicked = PathFolderAction(this)
        val onHomeClicked = PathHomeAction(this)
        val onLockerClicked = PathLockerAction(this)
        val activeFolder = state.activeFolder
        val path = appBarBinding.detectedFilePathLayout
        if (activeFolder is LockerItem) {
            appBarBinding.setPathTitle(state.locker?.title ?: "")
            path.icon.setImageResource(2131231105)
            path.root.setOnClickListener(FunctionClickListener(onLockerClicked, 2))
        } else {
            appBarBinding.setPathTitle(activeFolder?.title ?: "")
            path.icon.setImageResource(2131231085)
            path.root.setOnClickListener(PathClickListener(state, state, onFolderClicked, onHomeClicked, appBarBinding))
        }
        activityHelper.showToolbar()
        activityHelper.setupActionBar()
    }
}
