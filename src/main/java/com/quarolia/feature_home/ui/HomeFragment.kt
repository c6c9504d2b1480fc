/*
 * Runs the home screen, which lists the user's lockers, or the folders and files inside an open
 * locker. OperationsSharedViewModel holds the main view state. The collector in onViewCreated
 * reads each state it emits and chooses one of several screens: empty home, empty folder, empty
 * locker, a locker's contents, or the filtered locker list. It then feeds the chosen screen to
 * ContentAdapter and updates the menus. Effects from that view model, and HomeViewModel's own
 * effects in renderViewEffect, turn into snackbars, navigation, pickers and dialogs.
 * contentAdapter, snack and gridDecorator are set in renderUi and read without checks everywhere
 * else. The menu items exist only after onCreateOptionsMenu, so every later reader checks
 * isInitialized.
 */
package com.quarolia.feature_home.ui

import a0.b_2
import actionsheet.listenLockerSheetResults
import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import biometrics.biometricEnrollIntent
import callbacks.CallbackAdapter
import callbacks.LauncherResultCallback
import clickadapters.InvokeClickListener
import clicklisteners.FragmentActionClickListener
import clicklisteners.FragmentBannerClickListener
import clicklisteners.ViewActionClickListener
import com.quarolia.domain.interfaces.ActivityHelper
import com.quarolia.domain.interfaces.UserListSettings
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.interfaces.navigation.HomeNavigation
import com.quarolia.domain.model.locker.ContentType
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.newfeature.NewFeatureInteraction
import com.quarolia.domain.model.user.RoleType
import com.quarolia.domain.repository.FeatureModal
import com.quarolia.feature_home.R
import com.quarolia.feature_home.databinding.FragmentHomeBinding
import com.quarolia.ui.utils.AppBarLayoutNoEmptyScrollBehavior
import contentlist.ContentAdapter
import contentlist.hasFiles
import decoration.GridSpacingItemDecoration
import dialogs.ComposeModalHost
import dialogs.DialogType
import dialogs.showInputDialog
import dialogs.showModalDialog
import featuremodal.RequestFileModalContent
import flowutils.collectFlow
import fragmentresults.setResultListener
import h.e_2
import homeactions.BiometricBannerDismissListener
import homeactions.EmptyFolderPrimaryAction
import homeactions.EmptyFolderSecondaryAction
import homeactions.EmptyHomeAction
import homeactions.EmptyLockerPrimaryAction
import homeactions.EmptyLockerSecondaryAction
import homeactions.EmptyLockerStateAction
import homeactions.EmptyLockerTitleClickAction
import homeactions.EmptyLockersAction
import homeactions.FeatureModalConfirmAction
import homeactions.FeatureModalDismissAction
import homeactions.HomeStartupTask
import homeactions.LockerSheetDismissAction
import homeactions.LockerSheetResultAction
import homeactions.LockerTitleClickAction
import homeactions.OnboardingPrepareAction
import homeactions.OpenFileAction
import homeactions.OpenLockerTask
import homeactions.SelectAllListener
import homestate.HomeEvent
import homestate.HomeViewEffect
import homestate.HomeViewState
import homestate.LoadState
import homeui.CreateLockerAction
import homeui.EmptyDismissCallback
import homeui.EnrollBiometricAction
import homeui.FolderPathClickListener
import homeui.LockerNameValidation
import homeui.OpenSecuritySettingsAction
import homeui.PathClickListener
import homeui.ValidationAdapter
import homeui.clearItemDecorations
import homeui.handleAuthEffect
import homeui.handleCommonEffect
import homeui.handleMenuAction
import homeui.hideLoading
import homeui.pickFile
import homeui.resetRefreshState
import homeui.setLockerTitle
import homeui.setPathTitle
import homeui.setSelectionMode
import homeui.showActionSnack
import homeui.showBiometricSetupDialog
import homeui.showCreateFolderDialog
import homeui.showErrorSnack
import homeui.showInfoSnack
import homeui.showItemsToolbar
import homeui.showMessageSnack
import homeui.showRootView
import homeui.updateAddMenuItem
import homeui.updateMoreMenuItem
import homeui.updateSyncMenuItem
import homeviewmodel.HomeViewModel
import homeviewmodel.TrashViewModel
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import menuactions.MenuAction
import mqtt.MqttUpdateReceiver
import mvi.ScreenState
import mvi.ViewEffect
import onboarding.NewOnboardingSharedViewModel
import onboarding.OnboardingEvent
import onboardingui.NewOnboardingContent
import operations.OperationsEffect
import operations.OperationsEvent
import operations.OperationsScreenState
import operations.OperationsSharedViewModel
import operations.OperationsViewState
import operations.isMoveEnabled
import refresh.RefreshListener
import requestfiles.RequestFilesService
import resultcallbacks.EnrollResultCallback
import snackbar.SelectionAction
import snackbar.SelectionSnackCallback
import snackbar.SnackController
import snackbar.SnackbarHelper
import sort.SortViewModel
import uiutils.canUseBiometrics
import uiutils.forceLogout
import uiutils.handleSharedContent
import uiutils.initFragmentUi
import uiutils.resetLoading
import uiutils.runAction
import uiutils.showSettingsPrompt
import viewbinding.viewBinding
import viewext.hide

/**
 * Besides the lifecycle overrides, BaseFragment calls renderUi, renderViewState and
 * renderViewEffect. The rest of the class works through the view models and ActivityHelper.
 */
class HomeFragment : BaseFragment(2131558476) {

    /**
     * These four are assigned only in onCreateOptionsMenu. State and effect callbacks can run
     * before the menu exists, so every other use is guarded by isInitialized.
     */
    lateinit var syncMenuItem: MenuItem
    lateinit var searchMenuItem: MenuItem
    lateinit var moreMenuItem: MenuItem
    lateinit var addMenuItem: MenuItem

    /**
     * Built in renderUi. handleSelectionAction calls dismiss on it without a check, so selection
     * actions must not run before renderUi.
     */
    lateinit var snack: SnackController

    /**
     * Assigned in renderUi. onOptionsItemSelected, both flow collectors, setViewType and
     * handleSelectionAction use it unguarded.
     */
    lateinit var contentAdapter: ContentAdapter

    /**
     * Created in renderUi from dimension resources. setViewType adds it only for grid layouts,
     * after clearing the existing decorations, so it is never attached twice.
     */
    lateinit var gridDecorator: GridSpacingItemDecoration

    /**
     * Set by the drawer's logout callback just before logging out. onStop reads it to skip
     * restoring the activity toolbar, then resets it, so it covers a single stop.
     */
    var logoutInProgress = false
    /**
     * Becomes true on SessionExpired and is never reset here. From then on, both effect handlers
     * return at once, so no later effect reaches the UI.
     */
    var forcedLogout = false

    /**
     * LazyThreadSafetyMode.NONE takes no lock. This is fine because these view models are first
     * read from lifecycle callbacks, which run on the main thread.
     */
    override val viewModel: HomeViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        SyncViewModelProvider(this, null, FragmentProvider(this), null, null)
    )

    val trashViewModel: TrashViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        OtherViewModelProvider(this, null, FragmentProvider2(this), null, null)
    )

    val binding: FragmentHomeBinding by viewBinding(FragmentHomeBinding::bind)

    /**
     * The main state holder. Its viewStateFlow drives the list, menus and banners, and nearly
     * every user operation is sent to it as an OperationsEvent.
     */
    val sharedViewModel: OperationsSharedViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        HomeViewModelProvider(this, null, FragmentActivityProvider(this), null, null)
    )

    val sortViewModel: SortViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        SortViewModelProvider(this, null, HomeActivityProvider(this), null, null)
    )

    val newOnboardingViewModel: NewOnboardingSharedViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ThirdViewModelProvider(this, null, ContentActivityProvider(this), null, null)
    )

    /**
     * The cast throws ClassCastException if the host activity does not implement ActivityHelper.
     * onCreate casts directly too, while renderUi uses a safe cast.
     */
    val activityHelper: ActivityHelper by lazy {
        requireActivity() as ActivityHelper
    }

    val biometricManager by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        BiometricManagerProvider(this, null, null)
    )

    val navigation: HomeNavigation by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        HomeNavigationProvider(this, null, null)
    )

    /**
     * Registration is tracked on the receiver itself through isRegistered. It is registered on the
     * first Loaded state and unregistered in onDestroy.
     */
    val mqttUpdateReceiver: MqttUpdateReceiver by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        FourthServiceProvider(this, null, null)
    )

    val requestFilesNavigation by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        RequestFilesNavigationProvider(this, null, null)
    )

    val requestFilesService: RequestFilesService by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        RequestFilesServiceProvider(this, null, null)
    )

    val requestFileModalAnalytics by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        RequestFileModalAnalyticsProvider(this, null, null)
    )

    val newOnboardingModalAnalytics by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        NewOnboardingModalAnalyticsProvider(this, null, null)
    )

    val logHelper: LogHelper by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        LogHelperProvider(this, null, null)
    )

    /**
     * Built once per fragment instance from the arguments bundle. requireArguments throws if the
     * fragment has no arguments. lockerId is mutable so renderUi can clear it after using it.
     */
    val args: HomeFragmentArgs by lazy {
        HomeFragmentArgs(
            requireArguments().getString("lockerId"),
            requireArguments().getString("folderPath"),
            requireArguments().getString("fileName")
        )
    }

    /**
     * The result launchers are registered in property initializers, which run when the fragment is
     * constructed. That is before the fragment is created, which is what registerForActivityResult
     * requires.
     */
    val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), LauncherResultCallback(this))

    val filePickerLauncher: ActivityResultLauncher<Uri> =
        registerForActivityResult(e_2(), CallbackAdapter(this))

    /**
     * Launched with biometricEnrollIntent from the ShowBiometricPrompt effect. The result goes to
     * EnrollResultCallback.
     */
    val permissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), EnrollResultCallback(this))

    /**
     * Kept as a field so renderUi attaches this same listener instance to the select-all checkbox.
     */
    val switchListener = SelectAllListener(this)

    /**
     * Remembers which app bar view already has the offset listener. onStart runs on every start,
     * and a recreated view gets a new app bar that needs its own listener.
     */
    private var offsetListenerAppBar: View? = null

    /**
     * Each item is changed only if the menu has assigned it. A disabled icon gets alpha 110 out of
     * 255, about 43% opacity, and an enabled one is fully opaque.
     */
    fun setMenuItemsEnabled(isEnabled: Boolean) {
        if (::syncMenuItem.isInitialized) {
            syncMenuItem.isEnabled = isEnabled
            syncMenuItem.icon?.alpha = if (isEnabled) 255 else 110
        }

        if (::searchMenuItem.isInitialized) {
            searchMenuItem.isEnabled = isEnabled
            searchMenuItem.icon?.alpha = if (isEnabled) 255 else 110
        }

        if (::moreMenuItem.isInitialized) {
            moreMenuItem.isEnabled = isEnabled
            moreMenuItem.icon?.alpha = if (isEnabled) 255 else 110
        }

        if (::addMenuItem.isInitialized) {
            addMenuItem.isEnabled = isEnabled
            addMenuItem.icon?.alpha = if (isEnabled) 255 else 110
        }
    }

    /**
     * Refreshes the activity's menu data, resets loading and installs the back handler before
     * sending Init. This way the view model starts only after back presses are routed to it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logHelper.i("Open Home screen")
        (requireActivity() as ActivityHelper).refreshMenuData()
        resetLoading()

        // Tied to this fragment's lifecycle, so it is active only while the fragment is at least
        // started. It replaces the default pop with a NavigateBack event, and the view model
        // decides whether to leave through the CloseScreen effect.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            sharedViewModel.onEvent(OperationsEvent.NavigateBack)
        }

        sharedViewModel.onEvent(OperationsEvent.Init)

        (requireActivity() as ActivityHelper).observeNotifications()
    }

    /**
     * Runs again after each invalidateOptionsMenu call, as in onResume. Each time, it recreates
     * the items and copies sync state, the more-menu state, add restriction and search visibility
     * from the current view-model values.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(2131689476, menu)

        syncMenuItem = menu.findItem(R.id.sync)
        searchMenuItem = menu.findItem(R.id.search)
        moreMenuItem = menu.findItem(R.id.more)
        addMenuItem = menu.findItem(R.id.add)

        if (::syncMenuItem.isInitialized) {
            val context = requireContext()
            updateSyncMenuItem(syncMenuItem, context, viewModel.syncState)
        }

        if (::moreMenuItem.isInitialized) {
            updateMoreMenuItem(moreMenuItem, sharedViewModel.viewStateFlow.asStateFlow().value)
        }

        if (::addMenuItem.isInitialized) {
            updateAddMenuItem(addMenuItem, sharedViewModel.isAddRestricted())
        }

        if (::searchMenuItem.isInitialized) {
            val state = sharedViewModel.viewStateFlow.asStateFlow().value
            // Search is shown only inside a locker. A null state also hides it.
            searchMenuItem.isVisible = state?.locker != null
        }

        // Leaves every freshly inflated item enabled and at full alpha.
        setMenuItemsEnabled(true)

        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Clears the receiver's view-model reference and unregisters it from the broadcast manager.
     * Resetting isRegistered keeps the flag in line with the real registration.
     */
    override fun onDestroy() {
        val receiver = mqttUpdateReceiver
        if (receiver.isRegistered) {
            receiver.operationsSharedViewModel = null
            receiver.broadcastManager.unregisterReceiver(receiver)
            receiver.isRegistered = false
        }
        super.onDestroy()
    }

    /**
     * While the adapter is in selection mode, every menu click is consumed. Only Up
     * (android.R.id.home) does anything, and it dismisses the selection.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (contentAdapter.isSelectionMode) {
            if (item.itemId == android.R.id.home) {
                handleSelectionAction(SelectionAction.DISMISS)
            }

            return true
        }

        when (item.itemId) {
            R.id.sync -> navigation.navigateToNewSync()
            R.id.search -> {
                // The activity's search text is cleared first, so the search screen opens with an
                // empty query.
                activityHelper.setSearchFieldText("")
                navigation.navigateToSearch()
            }
            R.id.add -> {
                // When adding is restricted, a message snackbar is shown instead of any add flow.
                // It appears only while the fragment has a view.
                if (sharedViewModel.isAddRestricted()) {
                    view?.let {
                        val msg = getString(2132018129)
                        SnackbarHelper.showMessage(it, msg)
                    }
                } else {
                    val locker = sharedViewModel.viewStateFlow.asStateFlow().value
                    // Inside a locker this opens the add action sheet. At the root, with no
                    // locker, it offers to create a locker. A null state does nothing.
                    if (locker != null) {
                        if (locker.locker != null) {
                            navigation.navigateToAddActionSheet()
                        } else {
                            showCreateLockerDialog()
                        }
                    }
                }
            }
            R.id.more -> {
                val locker = sharedViewModel.viewStateFlow.asStateFlow().value
                if (locker != null) {
                    // The popup flags come from the current state. The callback passes back a
                    // string that MenuAction.valueOf converts, and valueOf throws
                    // IllegalArgumentException for a name that is not a MenuAction constant.
                    activityHelper.showMenuPopUp(
                        locker.currentItem is FolderItem,
                        locker.currentItem is LockerItem,
                        hasFiles(locker.items()),
                        locker.locker,
                        locker.isSharedContent
                    ) {
                        val action = MenuAction.valueOf(it)
                        handleMenuAction(
                            this, action, sharedViewModel,
                            MenuSelectCallback(this),
                            MenuImportCallback(this),
                            MenuExportCallback(this),
                            MenuRefreshCallback(this)
                        )
                    }
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }
        // Handled ids return true. Unknown ids were already passed to super above.
        return true
    }

    /**
     * The menu is invalidated before super.onResume, so onCreateOptionsMenu rebuilds it from the
     * latest state. The shared selection is emptied, and HomeViewModel is told the screen resumed.
     */
    override fun onResume() {
        requireActivity().invalidateOptionsMenu()
        super.onResume()
        sharedViewModel.onEvent(OperationsEvent.Resume)
        sharedViewModel.selectedItems = emptyList()
        viewModel.onEvent(HomeEvent.ScreenResumed)
        resetRefreshState(binding)
        // The sync screen opens right away when the request-files service asks for it.
        if (requestFilesService.shouldOpenSync()) navigation.navigateToNewSync()
    }

    /**
     * The fragment's own toolbar is installed on every start, because onStop may have given the
     * activity toolbar back.
     */
    override fun onStart() {
        val binding = this.binding
        setupCustomToolbar()
        // The offset listener is added once per app bar view and never removed in this class.
        if (offsetListenerAppBar !== binding.appBar) {
            binding.appBar.a(
                AppBarOffsetListener(binding)
            )
            offsetListenerAppBar = binding.appBar
        }
        super.onStart()
    }

    /**
     * Restores the activity toolbar unless a drawer logout is under way. The flag is cleared every
     * time.
     */
    override fun onStop() {
        if (!logoutInProgress) {
            activityHelper.showToolbar()
            activityHelper.setupActionBar()
        }
        logoutInProgress = false
        super.onStop()
    }

    /**
     * Sets up, in order: the sync result listener, the trash collector, the main state collector,
     * the effect collector, and finally the startup task.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Results come from the sync screen under this key. A missing flag reads as false, so no
        // refresh is sent.
        setResultListener("sync_request_key") { _, bundle ->
            val needRefresh = bundle.getBoolean("locker_refresh_needed")
            if (needRefresh) {
                sharedViewModel.onEvent(OperationsEvent.Refresh)
            }
        }

        // Once the trash state is Loaded, items with remainingDaysInTrash of 0 or less are removed
        // without a message. For example, items with 3, 0 and -1 days send a removal of the last
        // two. An empty match sends nothing.
        collectFlow(trashViewModel.viewStateFlow.asStateFlow()) { viewState ->
            if (viewState != null && viewState.loadState is LoadState.Loaded) {
                viewState.items
                    .filter { it.remainingDaysInTrash <= 0L }
                    .takeIf { it.isNotEmpty() }
                    ?.let {
                        sharedViewModel.onEvent(OperationsEvent.RemoveExpiredItems(it, showMessage = false))
                    }
            }
        }

        // Every emitted state first copies its sort and order into the sort component and into
        // SortViewModel, whether the screen is loading or loaded.
        collectFlow(sharedViewModel.viewStateFlow.asStateFlow()) { viewState ->
            if (viewState != null) {
                val sort = viewState.sortSelector
                val order = viewState.orderSelector
                binding.sortComponent.apply {
                    setTitle(sort)
                    setOrderSelector(order)
                }
                sortViewModel.setSort(sort)
                sortViewModel.setOrder(order)
                val screenState = viewState.screenState
                // While loading, any selection is dismissed and the adapter is emptied, so items
                // from the previous location are not left on screen.
                if (screenState is ScreenState.Loading) {
                    resetRefreshState(binding)
                    if (contentAdapter.isSelectionMode) handleSelectionAction(SelectionAction.DISMISS)
                    contentAdapter.submitItems(emptyList(), false)
                } else if (screenState is OperationsScreenState.Loaded) {
                    if (viewState.isSharedContent) {
                        handleSharedContent()
                    }
                    // The pending id is cleared before the search. A missing id therefore is not
                    // retried on later states, and a match is opened exactly once.
                    sharedViewModel.pendingContentId?.let { contentId ->
                        sharedViewModel.pendingContentId = null
                        viewState.items().find { it.id == contentId }?.let {
                            sharedViewModel.onEvent(OperationsEvent.OpenContentItem(it))
                        }
                    }

                    // Listen for locker updates pushed over MQTT while the list is shown
                    val receiver = mqttUpdateReceiver
                    val operationsSharedViewModel = sharedViewModel
                    // The isRegistered check stops repeated Loaded states from registering twice.
                    // SubscribeUpdates is still sent on every Loaded state.
                    if (!receiver.isRegistered) {
                        receiver.operationsSharedViewModel = operationsSharedViewModel
                        receiver.broadcastManager = LocalBroadcastManager.getInstance(receiver.context)
                        val filter = IntentFilter()
                        filter.addAction("com.quarolia.MQTT_MESSAGE_UPDATE_RECEIVED")
                        receiver.broadcastManager.registerReceiver(receiver, filter)
                        receiver.isRegistered = true
                    }
                    sharedViewModel.onEvent(OperationsEvent.SubscribeUpdates)

                    if (::moreMenuItem.isInitialized) {
                        updateMoreMenuItem(moreMenuItem, viewState)
                    }

                    // Every loaded state ends any selection that was open before it arrived.
                    handleSelectionAction(SelectionAction.DISMISS)

                    val binding = this@HomeFragment.binding
                    val lockers = viewState.lockers

                    // The branches below are checked in order, and the first match wins. Example:
                    // no items, currentItem is a FolderItem, and lockers is not empty. The first
                    // check fails because lockers is not empty, and the empty-folder screen is
                    // chosen.
                    if (viewState.isContentReady) {
                        binding.lockerList.visibility = View.VISIBLE

                        if (::searchMenuItem.isInitialized) {
                            searchMenuItem.isVisible = viewState.locker != null
                        }
                        if (::addMenuItem.isInitialized) {
                            updateAddMenuItem(addMenuItem, sharedViewModel.isAddRestricted())
                        }

                        // The lockers header is hidden when the list holds only lockers. Nothing
                        // in this collector shows it again.
                        if (viewState.items().isNotEmpty() && viewState.items().all { it is LockerItem }) {
                            binding.lockersHeader.root.hide()
                        }

                        // Empty home requires both no items and no lockers at all. This is checked
                        // before the folder and locker cases.
                        if (viewState.items().isEmpty() && lockers.isEmpty()) {
                            hideLoading(binding)
                            setViewType(UserListSettings.ViewType.STATE)
                            contentAdapter.showEmptyHome(EmptyHomeAction(this@HomeFragment))
                            showRootView(binding)
                        } else if (viewState.items().isEmpty() && viewState.currentItem is FolderItem) {
                            hideLoading(binding)
                            setViewType(UserListSettings.ViewType.STATE)
                            contentAdapter
                                .showEmptyFolder(
                                    sharedViewModel.isAddRestricted(),
                                    sharedViewModel.isMoveMode(),
                                    EmptyFolderPrimaryAction(this@HomeFragment),
                                    EmptyFolderSecondaryAction(this@HomeFragment)
                                )

                            setupPathComponent(viewState)
                        } else if (viewState.items().isEmpty() && viewState.locker != null) {
                            hideLoading(binding)
                            setViewType(UserListSettings.ViewType.STATE)
                            // The same current action state is given both to the state callback
                            // and to the adapter, so the button and its handler agree.
                            val action = sharedViewModel.currentActionState()

                            // isShareRead is true only when a locker is open and reports
                            // share-read access. isEditor is true only for the EDITOR role.
                            val isShareRead = viewState.locker?.isShareRead() == true
                            val isEditor = viewState.locker?.accessRole == RoleType.EDITOR
                            val showUnshare = sharedViewModel.canShare()
                            contentAdapter
                                .showEmptyLocker(
                                    isShareRead,
                                    EmptyLockerPrimaryAction(this@HomeFragment),
                                    EmptyLockerSecondaryAction(this@HomeFragment),
                                    EmptyLockerStateAction(action, viewState, this@HomeFragment),
                                    action,
                                    showUnshare,
                                    isEditor
                                )

                            setLockerTitle(
                                binding,
                                viewState.locker?.title ?: "",
                                EmptyLockerTitleClickAction(this@HomeFragment)
                            )

                            setupPathComponent(viewState)
                        } else {
                            // A locker is open and no LockerItem is listed, so its contents are
                            // shown with the saved scroll position, locker title, path and sort
                            // bar.
                            if (viewState.locker != null && viewState.items().none { it is LockerItem }) {
                                setViewType(viewModel.listSettings.viewType)
                                contentAdapter.submitItems(viewState.items(), true)
                                binding.lockerList.c0(viewState.scrollPosition)

                                val title = viewState.locker?.title ?: ""

                                setLockerTitle(
                                    binding,
                                    title,
                                    LockerTitleClickAction(this@HomeFragment)
                                )

                                setupPathComponent(viewState)

                                hideLoading(binding)
                                binding.sortComponent.visibility = View.VISIBLE
                            } else {
                                setViewType(viewModel.listSettings.viewType)

                                // Items with no lockers among them are shown as they are, with the
                                // path component. Otherwise, at the root, only lockers that are
                                // not outdated, not removed, and either not shared or owned by the
                                // user are kept. Example: own locker A, shared locker B owned by
                                // someone else, and removed locker C leave only A.
                                val filteredList =
                                    if (viewState.items().none { it is LockerItem } && viewState.items().isNotEmpty()) {
                                        setupPathComponent(viewState)
                                        viewState.items()
                                    } else {
                                        showRootView(binding)

                                        setupCustomToolbar()

                                        viewState.items().filterIsInstance<LockerItem>()
                                            .filter { !it.isOutdated() && !it.isRemoved() }
                                            .filter { !it.isSharedLocker() || it.isShareOwner() }
                                            .also {
                                                // When filtering leaves nothing, the empty-lockers
                                                // screen replaces the list, and the submit below is
                                                // skipped.
                                                if (it.isEmpty()) {
                                                    hideLoading(binding)
                                                    setViewType(UserListSettings.ViewType.STATE)
                                                    contentAdapter.showEmptyHome(EmptyLockersAction(this@HomeFragment))
                                                }
                                            }
                                    }

                                if (filteredList.isNotEmpty()) {
                                    contentAdapter.submitItems(filteredList, true)
                                    binding.lockerList.c0(viewState.scrollPosition)
                                    hideLoading(binding)
                                    binding.sortComponent.visibility = View.VISIBLE
                                }
                            }
                        }
                    }

                    // The move button is re-evaluated on every loaded state, even when content is
                    // not ready.
                    binding.moveButton.isEnabled = isMoveEnabled(viewState)

                    // Counts as the home page when any locker is listed, or when no lockers exist
                    // at all. Inside a folder while lockers are loaded, this is false and the
                    // reminder banner stays hidden.
                    val isHomePage =
                        if (viewState.items().any { it is LockerItem }) true else lockers.isEmpty()

                    val remindersCount = viewState.pendingCount
                    val reminderBanner = binding.reminderBanner
                    // Shown only when pendingCount is above 0 on the home page. The text is
                    // rebuilt from HTML with the count on every state, even when hidden.
                    reminderBanner.visibility =
                        if (remindersCount > 0 && isHomePage) View.VISIBLE else View.GONE
                    reminderBanner.text = HtmlCompat.fromHtml(
                        reminderBanner.context.getString(2132017765, remindersCount),
                        0
                    )
                    reminderBanner.setOnClickListener(ViewActionClickListener(reminderBanner, 1))

                    // Gives the trash view model the locker list only while its lockers are still
                    // null. It reads the flow's latest value and skips an empty list, so seeding
                    // waits until lockers exist.
                    if (trashViewModel.lockers == null) {
                        sharedViewModel.viewStateFlow.asStateFlow().value
                            ?.lockers
                            ?.takeIf { it.isNotEmpty() }
                            ?.let {
                                trashViewModel.setLockers(it)
                            }
                    }
                }
            }
        }

        // Handling order matters: the forced-logout guard, then session expiry, then common
        // effects, then auth effects, and only then the specific branches below.
        collectFlow(sharedViewModel.viewEffectFlow.asStateFlow()) { event ->
            val effect = event?.getContentIfNotHandled()

            // After a forced logout, every later effect is dropped, so no UI work starts on a
            // screen that is leaving.
            if (forcedLogout) return@collectFlow
            if (effect == ViewEffect.SessionExpired) {
                forcedLogout = true
                logHelper.e("Logging out user because of any API error!")
                forceLogout()
                return@collectFlow
            }

            // A true result means the effect was handled, and the specific branches below never
            // see it.
            if (handleCommonEffect(binding, effect)) return@collectFlow

            val isAuthErrorDialogShown =
                handleAuthEffect(binding, effect, sharedViewModel, ShowSyncDialogAction(this@HomeFragment))

            if (isAuthErrorDialogShown) return@collectFlow

            when (effect) {
                is OperationsEffect.ScrollToFile -> {
                    // Returns a pair of adapter position and item id, or null when no item has
                    // that file name. A null result does nothing.
                    val match = contentAdapter.findPositionAndId(effect.fileName)
                    if (match != null) {
                        val position = match.first
                        val id = match.second
                        binding.lockerList.c0(position)
                        // The id is stored on the adapter before HomeViewModel hears of it. The
                        // ClearHighlight effect later reads and clears the same field.
                        contentAdapter.highlightedId = id
                        viewModel.onEvent(HomeEvent.ItemHighlighted)
                    }
                }
                is OperationsEffect.PickDocument -> runAction(OpenDocumentPickerAction(this@HomeFragment))
                is OperationsEffect.PickFileToUpload -> {
                    val homeViewModel = viewModel
                    pickFile(homeViewModel, requireContext(), UriPickedHandler(homeViewModel, this@HomeFragment))
                }
                is OperationsEffect.ShowCreateFolderDialog -> showCreateFolderDialog(requireContext(), sharedViewModel)
                is OperationsEffect.MoveCompleted -> showInfoSnack(binding, 2132017498)
                is OperationsEffect.CopyCompleted -> showInfoSnack(binding, 2132017477)
                is OperationsEffect.SaveScrollPosition -> {
                    // The cast also holds in grid mode because GridLayoutManager extends
                    // LinearLayoutManager.
                    sharedViewModel.saveScrollPosition((binding.lockerList.layoutManager as LinearLayoutManager).P0())
                }
                is OperationsEffect.SaveScrollPositionAndContinue -> {
                    sharedViewModel.saveScrollPosition((binding.lockerList.layoutManager as LinearLayoutManager).P0())
                    // ScrollSaved is sent only after the position is stored, so the view model
                    // continues with the position already saved.
                    sharedViewModel.onEvent(OperationsEvent.ScrollSaved)
                }
                is OperationsEffect.LockerCreated -> showInfoSnack(binding, 2132017616)
                is OperationsEffect.OperationError -> {
                    showMessageSnack(binding, effect.message)
                    // Loading is reset, so a failed operation does not leave a progress indicator
                    // running.
                    resetLoading()
                }
                is OperationsEffect.LockerCreationFailed -> showErrorSnack(binding, 2132017612)
                is OperationsEffect.RenameCompleted -> showInfoSnack(binding, 2132017781)
                is OperationsEffect.RenameFailed -> showErrorSnack(binding, 2132017780)
                is OperationsEffect.FolderCreated -> showInfoSnack(binding, 2132017611)
                is OperationsEffect.DeleteCompleted -> showInfoSnack(binding, 2132017494)
                is OperationsEffect.MigrationRequired,
                is OperationsEffect.MigrationPending,
                is OperationsEffect.MigrationInProgress -> {
                    // All three migration effects lead to the same migration screen. The effect
                    // name is logged to show which one it was.
                    logHelper.i("[Navigation] Open Lockers migration screen ($effect)")
                    navigation.navigateToLockersMigration()
                }
                is OperationsEffect.HideSelectionToolbar -> {
                    // Gives the toolbar back to the activity, hides the selection toolbar and move
                    // button, and sets the content container's top margin back to 0.
                    val helper = activityHelper
                    helper.showToolbar()

                    binding.itemsToolbar.hide()
                    binding.moveButton.hide()

                    val container = binding.contentContainer
                    val params = container.layoutParams as CoordinatorLayout.LayoutParams
                    params.topMargin = 0
                    container.layoutParams = params
                }
                is OperationsEffect.ShowMoveToolbar -> showItemsToolbar(binding, effect.count, activityHelper)
                is OperationsEffect.CloseScreen -> {
                    handleSelectionAction(SelectionAction.DISMISS)
                    // When this nav controller call returns false, the whole activity is finished
                    // instead.
                    if (!findNavController().q()) {
                        requireActivity().finish()
                    }
                }
                is OperationsEffect.OpenFile -> {
                    runAction(OpenFileAction(this@HomeFragment, effect.file))
                }
                is OperationsEffect.DismissSelection -> handleSelectionAction(SelectionAction.DISMISS)
                is OperationsEffect.ShowResumeSelection ->
                    showActionSnack(binding, 2132017478, ResumeSelectionSnackRef(this@HomeFragment))
                is OperationsEffect.ShowNamedMessage -> {
                    // Uses the name in the message when there is one, and otherwise a message with
                    // no name.
                    val message = effect.name?.let {
                        getString(2132017478, it)
                    } ?: getString(2132017479)
                    SnackbarHelper.showDismissibleSnackbar(
                        binding.root,
                        message,
                        EmptyDismissCallback
                    )
                }
                is OperationsEffect.ShowRetrySelection ->
                    showActionSnack(binding, 2132018002, ResumeSelectionSnackRef2(this@HomeFragment))
                is ViewEffect.Logout -> {
                    activityHelper.logout()
                }
                is OperationsEffect.OpenLocker -> {
                    // Runs in lifecycleScope, so the task is cancelled if the fragment is
                    // destroyed.
                    lifecycleScope.launch(block = OpenLockerTask(this@HomeFragment, effect.lockerId))
                }
                is OperationsEffect.OpenSubscriptionPlans -> navigation.navigateToSubscriptionPlans()
            }
        }

        // Launched last, after every collector is in place.
        lifecycleScope.launch(block = HomeStartupTask(this))
    }

    /**
     * Hides the activity toolbar, then installs the fragment's toolbar as the support action bar,
     * so the setupActionBar call that follows configures this toolbar. The cast throws if the
     * fragment is detached or the activity is not an AppCompatActivity.
     */
    fun setupCustomToolbar() {
        val binding = this.binding
        activityHelper.hideToolbar()
        val appCompatActivity = activity as AppCompatActivity
        appCompatActivity.delegate.setSupportActionBar(binding.toolbar)
        activityHelper.setupActionBar()
    }

    /**
     * At a locker's root, the path shows the locker title, and a click goes back. Deeper down, it
     * shows the folder title, and the click listener can open a parent item or return to the root.
     * Both paths end by showing the activity toolbar.
     */
    fun setupPathComponent(viewState: OperationsViewState) {
        val binding = this.binding
        val openItem: (ContentItem) -> Unit = { item ->
            sharedViewModel.onEvent(OperationsEvent.OpenContentItem(item, true))
        }
        val openRoot = {
            sharedViewModel.onEvent(OperationsEvent.NavigateToRoot)
        }
        val navigateBack = {
            sharedViewModel.onEvent(OperationsEvent.NavigateBack)
        }
        val contentItem = viewState.currentItem
        if (contentItem is LockerItem) {
            val title = viewState.locker?.title ?: ""
            setPathTitle(binding, title)
            binding.pathComponent.pathIcon.setImageResource(2131231095)
            binding.pathComponent.root.setOnClickListener(PathClickListener(0, navigateBack))
        } else {
            val title = contentItem?.title ?: ""
            setPathTitle(binding, title)
            binding.pathComponent.pathIcon.setImageResource(2131231075)
            binding.pathComponent.root.setOnClickListener(
                FolderPathClickListener(viewState, viewState, openItem, openRoot, binding)
            )
        }
        activityHelper.showToolbar()
        activityHelper.setupActionBar()
    }

    /**
     * The entered name is checked by LockerNameValidation through ValidationAdapter, and
     * CreateLockerAction sends it to the shared view model.
     */
    fun showCreateLockerDialog() {
        val ctx = requireContext()
        val operationsSharedViewModel = sharedViewModel
        val onConfirm = CreateLockerAction(operationsSharedViewModel)
        val validation = LockerNameValidation
        val title = ctx.getString(2132017328)
        val hint = ctx.getString(2132017618)
        val dialogParams = DialogType.TextInput(title, hint, ContentType.LOCKER, 2132017320)
        // Locker names are limited to 100 characters
        val filter = InputFilter.LengthFilter(100)
        showInputDialog(
            ctx,
            dialogParams,
            onConfirm = onConfirm,
            validator = ValidationAdapter(validation),
            confirmText = 2132017446,
            inputFilter = filter
        )
    }

    /**
     * Builds the view layer once per view: the app bar scroll behavior, the options menu,
     * shared-file arguments, drawer callbacks, adapter, selection snackbar, refresh, list
     * decoration, sort and move controls, and the biometric banner.
     */
    override fun renderUi(savedInstanceState: Bundle?) {
        val binding = this.binding

        val params = binding.appBar.layoutParams as CoordinatorLayout.LayoutParams
        val lockerList = binding.lockerList
        val appBar = binding.appBar
        params.behavior = AppBarLayoutNoEmptyScrollBehavior(appBar, lockerList)
        appBar.layoutParams = params

        setHasOptionsMenu(true)

        // All three arguments are needed to open a shared file. lockerId is then cleared, so this
        // fragment instance does not reopen the file when renderUi runs again.
        if (args.lockerId != null && args.folderPath != null && args.fileName != null) {
            sharedViewModel.onEvent(OperationsEvent.OpenSharedFile(args.lockerId, args.folderPath, args.fileName))
            args.lockerId = null
        }

        (requireActivity() as? ActivityHelper)?.let { helper ->
            helper.checkForUpdates(true)
            // Seven drawer callbacks, in order: logout, subscription plans, recovery-key reset,
            // master-password reset, settings, trash, and app rating. Logout sets logoutInProgress
            // first, so the onStop it triggers leaves the toolbar alone.
            helper.setDrawerCallbacks(
                {
                    logoutInProgress = true
                    helper.logout()
                },
                {
                    navigation.navigateToSubscriptionPlans()
                    viewModel.onEvent(HomeEvent.PremiumOpened)
                },
                {
                    navigation.navigateToResetRecoveryKey(true)
                },
                {
                    navigation.navigateToResetMasterPassword()
                },
                {
                    navigation.navigateToSettings()
                },
                {
                    navigation.navigateToTrash()
                },
                {
                    navigation.navigateToAppRateFeedbackDialog()
                }
            )
        }

        // The second callback asks HomeViewModel for item options except in move mode. The last
        // one returns true only when a locker is open and move mode is off.
        contentAdapter = ContentAdapter(
            ItemClickHandler(binding, this),
            { item: ContentItem ->
                if (!sharedViewModel.isMoveMode()) viewModel.onEvent(
                    HomeEvent.ShowItemOptions(
                        item
                    )
                )
            },
            SelectionEventHandler(binding, this),
            HideSnackAction(binding, this),
            ShowSnackAction(binding, this),
            {
                sharedViewModel.viewStateFlow.asStateFlow().value?.locker != null && !sharedViewModel.isMoveMode()
            }
        ).also { it.initialize() }

        // The selection snackbar reports the user's choice back through handleSelectionAction, and
        // its controller is kept in snack for later dismissal.
        val onSelectionAction: (SelectionAction) -> Unit = { handleSelectionAction(it) }
        val controller = SnackController()
        // -2 keeps the selection snackbar on screen until dismissed
        SnackbarHelper.showSnackbar(binding.root, -2, null, null, SelectionSnackCallback(controller, onSelectionAction))
        snack = controller

        binding.swipeRefreshLayout.setOnRefreshListener(
            RefreshListener(binding, this)
        )

        binding.selectionBar.selectAllCheckbox.setOnCheckedChangeListener(switchListener)

        // Spacing and top spacing read the same dimension resource, so they are always equal.
        val spacing = lockerList.resources.getDimensionPixelSize(2131166002)
        val horizontalSpacing = lockerList.resources.getDimensionPixelSize(2131166038)
        val topSpacing = lockerList.resources.getDimensionPixelSize(2131166002)
        gridDecorator = GridSpacingItemDecoration(spacing, horizontalSpacing, topSpacing)

        lockerList.adapter = contentAdapter
        // Needs contentAdapter assigned, because setViewType writes its viewType.
        setViewType(viewModel.listSettings.viewType)

        val sortComponent = binding.sortComponent
        // The sort dialog opens only when an operations state exists to build it from.
        sortComponent.setSortByClickListener {
            val sortViewState = sharedViewModel.viewStateFlow.asStateFlow().value
            if (sortViewState != null) {
                requireActivity().showModalDialog(
                    content = b_2.c(SortDialogContent(sortViewState, this), 66845170, true)
                )
            }
        }

        sortComponent.setBarImageViewClickListener {
            viewModel.onEvent(HomeEvent.ToggleViewType)
        }

        sortComponent.setBarOrderImageClickListener {
            sharedViewModel.onEvent(OperationsEvent.ToggleOrder)
        }

        binding.moveButton.setOnClickListener(FragmentActionClickListener(this, 1))

        val cancelMove = {
            sharedViewModel.onEvent(OperationsEvent.CancelMove)
        }
        val createFolder = {
            showCreateFolderDialog(requireContext(), sharedViewModel)
        }
        val itemsToolbar = binding.itemsToolbar
        itemsToolbar.setNavigationOnClickListener(InvokeClickListener(1, cancelMove))
        itemsToolbar.setOnMenuItemClickListener(CallbackAdapter(createFolder))

        // If the state already holds a selection when the view is rebuilt, the selection toolbar
        // is shown again with the count of selected items.
        sharedViewModel.viewStateFlow.asStateFlow().value?.selection?.second?.let { items ->
            showItemsToolbar(binding, items.size, activityHelper)
        }

        initFragmentUi()

        val banner = binding.bannerBiometric
        banner.root.setOnClickListener(FragmentBannerClickListener(this, 1))
        banner.closeButton.setOnClickListener(BiometricBannerDismissListener(0, this, banner))
    }

    /**
     * Effects that arrive after a forced logout are ignored here as well.
     */
    override fun renderViewEffect(viewEffect: ViewEffect) {
        val binding = this.binding
        if (forcedLogout) return
        when (viewEffect) {
            is HomeViewEffect.RefreshLockers -> {
                sharedViewModel.onEvent(OperationsEvent.Refresh)
            }
            is HomeViewEffect.ShowItemActions -> {
                when (val item = viewEffect.item) {
                    is LockerItem -> {
                        // The sheet's result and dismiss listeners are registered before
                        // navigating, so results from this locker sheet reach the fragment.
                        listenLockerSheetResults(LockerSheetResultAction(this), LockerSheetDismissAction(this))
                        navigation.navigateToLockerActionSheet(
                            item,
                            sharedViewModel.currentState().isSharedContent
                        )
                    }
                    is FolderItem -> {
                        navigation.navigateToFolderActionSheet(item)
                    }
                    is FileItem -> {
                        navigation.navigateToFileActionSheet(item)
                    }
                }
            }
            is HomeViewEffect.ChangeViewType -> {
                setViewType(viewEffect.viewType)
            }
            is HomeViewEffect.SyncStateChanged -> {
                if (::syncMenuItem.isInitialized) {
                    val ctx = requireContext()
                    updateSyncMenuItem(syncMenuItem, ctx, viewModel.syncState)
                }
            }

            is HomeViewEffect.UpdateItem -> {
                contentAdapter.updateItem(
                    viewEffect.update
                )
            }

            is HomeViewEffect.ShowSettingsPrompt -> {
                requireContext().showSettingsPrompt {
                    navigation.navigateToSettings()
                }
            }

            is HomeViewEffect.ShowNps -> {
                navigation.navigateToNPSActionSheet()
            }

            is HomeViewEffect.ShowRating -> {
                navigation.navigateToRatingAppActionSheet()
            }

            is HomeViewEffect.ShowSpecialOffer -> {
                logHelper.i("Show special offer")
                navigation.navigateToSpecialOffer(viewEffect.offer)
            }

            is HomeViewEffect.ShowFeatureModal -> {
                val featureModal = viewEffect.modal

                // Only the RequestFile modal is handled, and any other modal is ignored. The
                // Opened interaction is reported before the dialog is shown.
                if (featureModal == FeatureModal.RequestFile) {
                    viewModel.onEvent(HomeEvent.FeatureInteraction(NewFeatureInteraction.Opened(featureModal)))
                    requireActivity().showModalDialog(
                        2131165374,
                        content = b_2.c(
                            RequestFileModalContent(
                                FeatureModalConfirmAction(this, featureModal),
                                FeatureModalDismissAction(this, featureModal)
                            ),
                            52435182,
                            true
                        )
                    )
                }
            }

            is HomeViewEffect.ShowOnboarding -> {
                // Resets the onboarding view model before Start. The full flow has 3 steps and the
                // short flow has 2. The modal is attached to the activity's content root, and the
                // !! throws if that view is missing.
                runAction(OnboardingPrepareAction)
                val activity: Activity = requireActivity()
                val operationsSharedViewModel = sharedViewModel
                val newOnboardingSharedViewModel = newOnboardingViewModel
                newOnboardingSharedViewModel.reset()
                newOnboardingSharedViewModel.isFinished.value = false
                newOnboardingSharedViewModel.stepsCount =
                    if (!newOnboardingSharedViewModel.isShortFlow()) 3 else 2
                newOnboardingSharedViewModel.onEvent(OnboardingEvent.Start)
                val content = b_2.c(
                    NewOnboardingContent(operationsSharedViewModel, newOnboardingSharedViewModel),
                    1100810777,
                    true
                )
                val modalHost = ComposeModalHost(2131165374, content, true)
                val group = activity.findViewById<ViewGroup>(android.R.id.content)!!
                modalHost.invoke(group)
            }

            is HomeViewEffect.ShowBiometricPrompt -> {
                val ctx = requireContext()
                val showVerification = ShowVerificationDialogFunction(this)
                val launchEnrollment = {
                    permissionLauncher.launch(biometricEnrollIntent)
                }
                // 15 = BIOMETRIC_STRONG; 0 = success, 11 = none enrolled
                val status = BiometricManager.from(ctx).canAuthenticate(15)
                // A zero status opens verification. Status 11 offers setup: on API 30 and above it
                // goes through the enroll launcher, and below that it opens security settings. Any
                // other status does nothing.
                if (status != 0) {
                    if (status == 11) {
                        val enrollAction = EnrollBiometricAction(launchEnrollment)
                        if (Build.VERSION.SDK_INT >= 30) {
                            showBiometricSetupDialog(ctx, enrollAction)
                        } else {
                            showBiometricSetupDialog(ctx, OpenSecuritySettingsAction(ctx))
                        }
                    }
                } else {
                    showVerification.invoke()
                }
            }

            is HomeViewEffect.BiometricBanner -> {
                // The banner is shown only when requested, the device can use biometrics, and no
                // locker is open. The early return skips the hide, and every other case hides it.
                if (viewEffect.show) {
                    val ctx = requireContext()
                    if (ctx.canUseBiometrics()) {
                        val state = sharedViewModel.viewStateFlow.asStateFlow().value
                        if (state?.locker == null) {
                            binding.bannerBiometric.root.visibility = View.VISIBLE
                            return
                        }
                    }
                }
                binding.bannerBiometric.root.hide()
            }

            is HomeViewEffect.ClearHighlight -> {
                // Does nothing when no item is highlighted. Otherwise the field is cleared first
                // and highlightItem gets the old id.
                val adapter = contentAdapter
                val id = adapter.highlightedId
                if (id != null) {
                    adapter.highlightedId = null
                    adapter.highlightItem(id)
                }
            }
        }
    }

    /**
     * BaseFragment hands over the general ViewState. The cast throws ClassCastException if any
     * other state type arrives.
     */
    override fun renderViewState(viewState: mvi.ViewState) = renderViewState(viewState as HomeViewState)

    /**
     * Idle initializes HomeViewModel and, unless operations are already loading, restores the
     * location saved in the SavedStateHandle. Error shows the adapter's error screen in the state
     * layout.
     */
    private fun renderViewState(viewState: HomeViewState) {
        val binding = this.binding
        val screenState = viewState.screenState
        if (screenState is ScreenState.Idle) {
            viewModel.onEvent(HomeEvent.Initialize)
            val operationsState = sharedViewModel.viewStateFlow.asStateFlow().value
            // A null operations state also passes this check, so the restore runs before the
            // shared view model has any state.
            if (operationsState?.screenState != ScreenState.Loading) {
                val saveStateHandle = viewModel.savedStateHandle

                // Either key may be missing. RestoreLocation then receives null for that part.
                val (lockerId, folderPath) = Pair(
                    saveStateHandle.get<String>("save_locker_id"),
                    saveStateHandle.get<String>("save_folder_path")
                )

                sharedViewModel.onEvent(
                    OperationsEvent.RestoreLocation(
                        lockerId, folderPath
                    )
                )
            }
        } else if (screenState is ScreenState.Error) {
            hideLoading(binding)
            setViewType(UserListSettings.ViewType.STATE)
            binding.lockerList.visibility = View.VISIBLE
            contentAdapter.showError(screenState.error)
        }
    }

    /**
     * Branches are chosen by the enum's ordinal, so reordering SelectionAction constants changes
     * behavior. Ordinals outside 0 to 3 do nothing.
     */
    fun handleSelectionAction(actionType: SelectionAction) {
        val binding = this.binding

        when (actionType.ordinal) {
            0 -> runAction {
                // Only files among the selected items are downloaded. For example, three files and
                // one folder selected log and download 3 files.
                val files = contentAdapter.selectedItems.filterIsInstance<FileItem>()
                logHelper.i("[Action] Download ${files.size} files from home")
                sharedViewModel.onEvent(OperationsEvent.DownloadFiles(files))
            }
            1 -> {
                // A copy is taken before exitSelectionMode, so the move event keeps the items
                // after the adapter clears its selection.
                val items = contentAdapter.selectedItems.toMutableList()
                sharedViewModel.onEvent(OperationsEvent.MoveItems(items))
                binding.selectionBar.selectAllCheckbox.isChecked = false
                contentAdapter.exitSelectionMode()
                setSelectionMode(
                    binding, false
                )
                snack.dismiss()
            }
            2 -> navigation.navigateToMultiSelectionActionSheet(
                contentAdapter.selectedItems.toTypedArray()
            )
            // Same reset as after a move, but it also shows the sort bar again.
            3 -> {
                binding.selectionBar.selectAllCheckbox.isChecked = false
                contentAdapter.exitSelectionMode()
                setSelectionMode(
                    binding, false
                )
                snack.dismiss()

                binding.sortComponent.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Any view type other than LIST or STATE gets a 2-column grid with the spacing decorator. LIST
     * and STATE get a linear list. Decorations are cleared first, so repeated calls never stack
     * spacing.
     */
    fun setViewType(viewType: UserListSettings.ViewType) {
        val binding = this.binding
        contentAdapter.viewType = viewType
        clearItemDecorations(binding.lockerList)

        val currentType = contentAdapter.viewType
        val lockerList = binding.lockerList
        if (currentType != UserListSettings.ViewType.LIST && currentType != UserListSettings.ViewType.STATE) {
            lockerList.layoutManager = GridLayoutManager(requireContext(), 2)
            lockerList.g(gridDecorator)
        } else {
            lockerList.layoutManager = LinearLayoutManager(requireContext())
        }

        // LIST gets one bar icon, and every other type, STATE included, gets the other.
        val menuViewType = if (viewType == UserListSettings.ViewType.LIST) 2131231192 else 2131231193

        binding.sortComponent.setBarViewImage(menuViewType)
    }

    companion object

    /**
     * Holds the arguments read in args. Only lockerId is mutable, so it can be cleared once the
     * shared file has been opened.
     */
    data class HomeFragmentArgs(
        var lockerId: String?,
        val folderPath: String?,
        val fileName: String?
    )
}
