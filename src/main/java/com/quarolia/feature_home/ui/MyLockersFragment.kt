package com.quarolia.feature_home.ui

import action.OperationsSharedViewModel
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import app.dialogs.DialogContent
import app.dialogs.DialogFactory
import app.locker.ui.StringActionLambda
import com.quarolia.domain.interfaces.ActivityHelper
import com.quarolia.domain.interfaces.SyncStateListener
import com.quarolia.domain.interfaces.FeatureToggle
import com.quarolia.domain.usecase.toggle.IsFeatureToggleEnabledUseCase
import com.quarolia.domain.analytics.interfaces.NewOnboardingModalAnalytics
import com.quarolia.domain.interfaces.biometric.AndroidBiometricManager
import feature.home.onboarding.NewOnboardingSharedViewModel
import com.quarolia.domain.interfaces.navigation.SharedLockersNavigation
import com.quarolia.domain.model.locker.ContentType
import com.quarolia.domain.validator.Validator
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.group.HomeEvent
import app.navigation.NavigationDirections
import app.dialogs.showDialog
import app.locker.content.ContentAdapter
import app.home.actions.MyLockersBackPressAction
import app.home.actions.MyLockersRefreshAction
import app.home.actions.MyLockersRefreshListener
import app.home.actions.SelectAllCheckedListener2
import app.locker.action.LockerAction
import app.locker.action.LockersEvent
import app.locker.action.OperationsEvent
import app.locker.action.SharedViewState
import app.locker.ui.createCameraImageUri
import app.locker.ui.handlePickerResult
import app.locker.ui.readCameraImageInfo
import app.locker.ui.setInfoVisible
import app.locker.ui.showRenameDialog
import app.snackbar.MultiSelectionSnackbar
import com.google.android.material.snackbar.Snackbar
import base.BaseFragment
import com.quarolia.feature_home.R
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.feature_home.databinding.FragmentMyLockersBinding
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import operations.OpenLockerFolderCoroutine
import mqtt.MqttUpdateReceiver
import mvi.ViewEffect
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import mvi.ViewState
import selection.SelectionSnackCallback
import snack.SnackAction
import snack.SnackHelper
import viewbinding.viewBinding
import helpers.configureSortMenuVisibility
import app.group.TrashStateStatus
import app.home.viewmodel.TrashViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The "My lockers" tab (nav destination myLockerFragment): the user's lockers, and inside one its
 * folders and files, driven by the activity's OperationsSharedViewModel.
 */
class MyLockersFragment : BaseFragment(R.layout.fragment_my_lockers) {

    override val viewModel: OperationsSharedViewModel by activityViewModel()

    val binding by viewBinding(FragmentMyLockersBinding::bind)

    fun binding() = binding

    fun operationsViewModel(): OperationsSharedViewModel = viewModel

    val mqttUpdateReceiver: MqttUpdateReceiver by inject()

    /** The drawer's and the toolbar's routes: the home tabs' global ones, as the Shared tab's navigation holds them. */
    val navigation: SharedLockersNavigation by inject()

    val activityHelper: ActivityHelper by lazy { requireActivity() as ActivityHelper }

    /** The toolbar's more (the open locker's or folder's menu): shown inside a locker only. */
    private var moreItem: MenuItem? = null

    /** The trash's scan of the lockers, made once they have loaded (HomeFragment's trashViewModel). */
    val trashViewModel: TrashViewModel by viewModel()
    private var trashScanned = false

    /** The new user's onboarding (HomeFragment's), its analytics, and the biometric manager its biometrics step prompts with. */
    val onboardingViewModel: Lazy<NewOnboardingSharedViewModel> = viewModel()
    val newOnboardingModalAnalytics: Lazy<NewOnboardingModalAnalytics> = inject()
    val biometricManager: Lazy<AndroidBiometricManager> = inject()

    /** While the onboarding is up, the master password checked is its biometrics step's, not the banner's. */
    var onboardingShown = false

    lateinit var contentAdapter: ContentAdapter

    /** The selection snackbar: it counts the selected items; its "more" opens their sheet. */
    lateinit var snack: MultiSelectionSnackbar

    val checkedChangeListener = SelectAllCheckedListener2(this)

    /** The document picker (the Add sheet's upload): the files picked are uploaded into the open locker or folder. */
    val openDocumentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handlePickerResult(result, viewModel, false) {}
    }

    /** The camera (the Add sheet's photo): the picture taken is uploaded into the open locker or folder. */
    val uploadLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        if (taken) homeViewModel.readCameraImageInfo(requireContext(), NewTransferFileHandler(this))
    }

    fun setSwipeRefreshEnabled(enabled: Boolean) {
        binding.refreshLayout.isEnabled = enabled
    }

    // Inside a locker, back goes up one level; at the lockers level it is left to the activity.
    private val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() = MyLockersBackPressAction(this@MyLockersFragment)()
    }

    // As HomeFragment's start: the drawer's account is read again, and the Notifications tab's badge counts the unread rows.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? ActivityHelper)?.run {
            refreshMenuData()
            observeNotifications()
        }
    }

    // As HomeFragment's resume (OperationsEvent.Resume): the pending shares of the user's lockers are made.
    override fun onResume() {
        super.onResume()
        viewModel.onEvent(LockerAction.CheckPendingShares)
    }

    override fun renderUi(savedInstanceState: Bundle?) {
        // A row opens its locker, folder or file; its more button opens the item's sheet; a long
        // press starts selecting, with the selection snackbar.
        contentAdapter = ContentAdapter(
            onItemClick = ContentItemClickHandler(binding, this),
            onMoreClick = { item ->
                findNavController().navigate(
                    when (item) {
                        is LockerItem -> NavigationDirections.actionToLockerActionSheet(item, viewModel.isSelreMexEnabled())
                        is FolderItem -> NavigationDirections.actionToFolderActionSheet(item)
                        else -> NavigationDirections.actionToFileActionSheet(item as FileItem)
                    }
                )
            },
            onSelectionEvent = EventLaunchHandler(binding, this),
            onMultiSelectionEnable = ShowSnackBarAction(binding, this),
            onMultiSelectionDisable = HideSnackBarAction(binding, this),
        )
        snack = MultiSelectionSnackbar()
        SnackHelper.show(binding.root, Snackbar.LENGTH_INDEFINITE, null, null, SelectionSnackCallback({ action ->
            if (action == SnackAction.MORE) findNavController().navigate(R.id.action_homeFragment_to_multiSelectionActionSheet)
        }, snack))
        binding.rvLockers.layoutManager = LinearLayoutManager(requireContext())
        binding.rvLockers.adapter = contentAdapter
        binding.sharedSelection.checkBox.setOnCheckedChangeListener(checkedChangeListener)
        binding.refreshLayout.setOnRefreshListener(MyLockersRefreshListener(binding, this))
        binding.sortingSettingsView.setBarOrderImageClickListener {
            viewModel.processViewEvent(LockerAction.SwitchOrderSelector)
        }
        binding.sortingSettingsView.setSortByClickListener {
            requireActivity().showDialog { MyLockersSortBottomSheetContent(viewModel.getState(), this)(it) }
        }
        bindViewType()
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        setHasOptionsMenu(true)
        // As HomeFragment did: the suggested update, and the drawer's entries.
        (requireActivity() as? ActivityHelper)?.let { helper ->
            helper.checkForUpdates(true)
            helper.setDrawerCallbacks(
                { helper.logout() },
                {
                    navigation.navigateToSubscriptionPlans()
                    homeViewModel.onEvent(HomeEvent.SubscriptionPlansOpened)
                },
                { navigation.navigateToResetRecoveryKey(true) },
                { navigation.navigateToResetMasterPassword() },
                { navigation.navigateToSettings() },
                { navigation.navigateToTrash() },
                { navigation.navigateToAppRateFeedbackDialog() }
            )
        }
        // The home view model's effects (the biometric banner, the master password it asks for, what its start yields); the banner turns biometrics on.
        viewLifecycleOwner.lifecycleScope.launch { homeViewModel.effect.collect { renderHomeEffect(it) } }
        binding.banner.root.setOnClickListener { homeViewModel.onEvent(HomeEvent.StartBiometric(true)) }
        homeViewModel.onEvent(HomeEvent.CheckBiometricBanner)
        bindOperations()
        // The selection's sheet is done with it (its action ran, or it was cancelled): the list leaves selection mode. Read from
        // the view model's shared events, since the sheet, still open, may take the effect itself.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect {
                if (it?.peekContent() != OperationsEvent.SelectionCleared) return@collect
                contentAdapter.exitSelectionMode()
                binding.setInfoVisible(false)
                snack.dismiss()
            }
        }
        listenForItemUpdates(mqttUpdateReceiver)
        // As on the Shared tab, with the new transfers: an upload that lands or fails (the state its job emits) reloads the open
        // locker, as an item update does, so its list shows the failed upload, or the landed file from the locker's tree.
        if (IsFeatureToggleEnabledUseCase()(FeatureToggle.NEW_TRANSFERS)) viewLifecycleOwner.lifecycleScope.launch {
            get<SyncStateListener>().observeSyncState().collect { data ->
                if (!data.isDownload() && !data.inProgress()) viewModel.getState().selectedLocker?.let { viewModel.onEvent(LockerAction.RefreshSingleLocker(it.treeItem.itemId)) }
            }
        }
        if (savedInstanceState == null) {
            MyLockersRefreshAction(this)()
            // The home view model's start, as HomeFragment's first render sends it: thumbnails, transfers, the special offer; the NPS check.
            homeViewModel.onEvent(HomeEvent.Initialize)
            homeViewModel.onEvent(HomeEvent.CheckNPSForm)
            // And HomeFragment's RestoreLocation: the user, the share settings, the organization users and the sharing flags load.
            viewModel.onEvent(LockerAction.Fetch(homeViewModel.savedStateHandle["save_locker_id"], homeViewModel.savedStateHandle["save_folder_path"]))
        }
        // A transfer's row (SyncNavigation) names its locker and folder: the locker opens there, once.
        arguments?.getString("lockerId")?.let { id -> viewModel.getState().lockers.find { it.id == id } }?.let { locker ->
            requireArguments().remove("lockerId")
            viewModel.launch(OpenLockerFolderCoroutine(viewModel, locker, requireArguments().getString("folderPath").orEmpty(), true, null))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_my_lockers, menu)
        moreItem = menu.findItem(R.id.more).also { configureSortMenuVisibility(it, viewModel.getState()) }
        super.onCreateOptionsMenu(menu, inflater)
    }

    // Transfers; search; Add opens the open locker's add sheet, or at the lockers level asks for a new locker's name; more opens the
    // open locker's menu (HomeFragment's toolbar).
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.sync -> true.also { navigation.navigateToNewSync() }
        R.id.search -> true.also {
            activityHelper.setSearchFieldText("")
            navigation.navigateToSearch()
        }
        R.id.add -> true.also {
            if (viewModel.getState().selectedLocker != null) navigation.navigateToAddActionSheet()
            else DialogFactory.showDialog(
                requireContext(),
                DialogContent.InputContent(getString(R.string.locker_name_dialog_title), ContentType.LOCKER, R.string.button_create),
                onInputConfirmed = StringActionLambda(viewModel),
                validator = Validator::verifyInvalidCharacters,
                validationError = R.string.validation_message_illegal_chars
            )
        }
        R.id.more -> true.also { viewLifecycleOwner.lifecycleScope.launch(block = ShowMenuPopupAction(viewModel.getState(), this)) }
        else -> super.onOptionsItemSelected(item)
    }

    override fun renderViewState(viewState: ViewState) {
        val state = viewState as SharedViewState
        // At the lockers level only the user's own lockers that are neither outdated nor removed
        // are listed; those shared with the user are on the Shared tab.
        val items = if (state.selectedLocker != null) state.sortedContentItems else state.sortedContentItems
            .filterIsInstance<LockerItem>()
            .filter { !it.isOutdated && !it.isRemoved && (!it.isSharedLocker || it.isShareOwner) }
        contentAdapter.submitItems(items)
        binding.progressBar.isVisible = !state.isItemsLoaded
        binding.emptyStateContainer.isVisible =
            state.isItemsLoaded && state.selectedLocker == null && items.isEmpty()
        binding.toolbar.title = state.selectedFolder?.title ?: getString(R.string.my_lockers_title)
        binding.sortingSettingsView.setTitle(state.sortSelector)
        binding.sortingSettingsView.rotateArrow(state.orderSelector)
        backCallback.isEnabled = state.selectedLocker != null
        moreItem?.let { configureSortMenuVisibility(it, state) }
        // As HomeFragment did, once the lockers have loaded: trash items whose days in the trash are up are deleted for good,
        // silently (5.9). Once per scan, not again each time the view comes back.
        if (!trashScanned && state.isItemsLoaded && state.lockers.isNotEmpty()) {
            trashScanned = true
            trashViewModel.filterSoftDeletedItems(state.lockers)
            lifecycleScope.launch {
                val trash = trashViewModel.viewState.filterNotNull()
                    .first { it.stateStatus == TrashStateStatus.SoftDeletedDataContent || it.stateStatus == TrashStateStatus.Empty }
                trash.softDeletedList.filter { it.remainingDaysInTrash <= 0 }.takeIf { it.isNotEmpty() }
                    ?.let { viewModel.onEvent(LockerAction.DeleteMultiLockerItems(it, showMessages = false)) }
            }
        }
        renderMoveBar(state)
    }

    override fun renderViewEffect(viewEffect: ViewEffect) {
        when (viewEffect) {
            OperationsEvent.ShowFilePicker -> OpenDocumentPickerAction(this)()
            // A file's row opens the preview, paging through the open folder's files.
            is OperationsEvent.OpenFile -> navigation.navigateToPreview(viewEffect.file.title)
            // The add sheet's New folder: the folder-name dialog (HomeFragment's showCreateFolderDialog).
            OperationsEvent.ShowCreateOptions -> showRenameDialog(requireContext(), viewModel)
            LockersEvent.LaunchCamera -> homeViewModel.createCameraImageUri(requireContext(), UploadUriCallback(homeViewModel, this))
            // Go Premium (the Request files modal's): the subscription plans.
            LockersEvent.NavigateToSubscriptions -> navigation.navigateToSubscriptionPlans()
            // A locker made: the rating prompt, when its check allows it.
            is LockersEvent.LockerCreationSuccess -> homeViewModel.onEvent(HomeEvent.LockerCreated)
            else -> renderHomeEffect(viewEffect)
        }
    }
}
