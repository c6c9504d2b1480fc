/*
 * Hosts the navigation host and attaches the activity-wide services to it. onCreate sets up
 * permissions, the event subscription, collection of view-model state and effects, navigation and
 * bar listeners, a root-device warning, handling of the launch intent, an update check and
 * confirmation of store purchases, roughly in that order. Which destination or fragment is current
 * decides whether the bottom bar, toolbar and session timer are active. onResume registers the
 * network callback and the two local broadcast receivers, and onPause unregisters them;
 * isRegistered flags and a holder stop them from being registered or unregistered twice. Intents
 * that arrive at launch or through onNewIntent lead to navigation or to events on
 * OperationsSharedViewModel.
 */
package com.quarolia.android.encrypt.cloud.activity

import app.actionmenu.ActionItem
import app.actionmenu.createPopupMenu
import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.bumptech.glide.Glide
import com.quarolia.actionsheets.AddActionSheet
import com.quarolia.actionsheets.AppRateActionSheet
import com.quarolia.actionsheets.FileActionSheet
import com.quarolia.actionsheets.FolderActionSheet
import com.quarolia.actionsheets.InfoActionSheet
import com.quarolia.actionsheets.LockerActionSheet
import com.quarolia.actionsheets.MultiSelectionActionSheet
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.databinding.ActivityMainBinding
import com.quarolia.domain.enums.ActionState
import com.quarolia.domain.interfaces.ActivityHelper
import com.quarolia.domain.interfaces.FeatureToggle
import com.quarolia.domain.interfaces.Preferences
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.interfaces.navigation.BiometricsNavigation
import com.quarolia.domain.interfaces.screencapture.ScreenCaptureManager
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.sync.SyncDataType
import com.quarolia.domain.service.MQTTConnectionManager
import com.quarolia.domain.usecase.toggle.IsFeatureToggleEnabledUseCase
import com.quarolia.domain.usecase.token.IsUserLoggedUseCase
import com.quarolia.feature_home.ui.GroupsMvpFragment
import com.quarolia.feature_home.ui.MyLockersFragment
import com.quarolia.feature_home.ui.SharedFragment
import com.quarolia.feature_home.ui.SharedLockersFragment
import com.quarolia.feature_home.ui.groups.group.GroupFragment
import com.quarolia.feature_notifications.view.NotificationsFragment
import device.NetworkCallbackHolder
import device.NetworkStateCallback
import device.RootChecker
import app.dialogs.DialogContent
import app.dialogs.DialogFactory
import app.navigation.NavigationDirections
import drawer.DrawerClickListener
import flows.collectInLifecycle
import flows.distinctState
import identity.IdentityMessageReceiver
import app.home.actions.IntentHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mainscreen.ActivityEventHandler
import mainscreen.ActivityEventSource
import mainscreen.BottomBarDestinationListener
import mainscreen.HandleEffectCoroutine
import mainscreen.ObserveDrawerCoroutine
import mainscreen.RenderStateCoroutine
import mainscreen.RootWarningDismissListener
import mainscreen.ToolbarDestinationListener
import mainscreen.downloadActionItem
import menu.MenuItemClickHandler
import messaging.MqttMessageReceiver
import navigator.AppNavigator
import navigation.TransfersHandler
import app.locker.action.LockerAction
import operations.OpenLockerFolderCoroutine
import action.OperationsSharedViewModel
import app.permission.PermissionManager
import permissions.PermissionResultCallback
import app.ui.actions.EmptyCallback
import security.PermissionUtils
import security.RootWarningCallback
import tbmanager.DefaultStartCallback
import tbmanager.DefaultStopCallback
import tbmanager.TBManager
import ui.ActivityRunnable
import app.initialization.InitializationViewModel
import billing.BillingManager
import org.koin.android.ext.android.get
import app.initialization.AutoLockCommand as MainEvent
import views.hide
import views.show
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader

/**
 * Implements ActivityHelper so screens can drive the toolbar, drawer, dialogs, permissions and
 * logout. It also implements FragmentOnAttachListener to follow fragments in the nav host, and
 * IntentHandler for notification action links.
 */
class MainActivity :
    BaseFragment(),
    ActivityHelper,
    FragmentOnAttachListener,
    IntentHandler {
    var isStarted: Boolean = false

    /**
     * Assigned in onCreate before anything below reads it. Calling checkPermission or
     * checkNotificationPermission before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var permissionManager: PermissionManager

    /**
     * Inflated in onCreate after the auto-lock timer and screen-capture flag are set but before
     * setContentView. Anything that reads binding earlier throws, and that includes the first read
     * of appBarConfiguration.
     */
    lateinit var binding: ActivityMainBinding

    /**
     * Starts at INITIAL_TAB (0). No resource id is 0, so until this is reassigned it matches no
     * bottomTabIds entry, and updateUserInteraction reports the session as active.
     */
    var currentTabId = INITIAL_TAB

    /**
     * While this is false, onDestroy also calls appNavigator.finish() after super.onDestroy.
     */
    var isFinishingByUser: Boolean = false

    /**
     * Holds the permission rationale dialog from checkPermission, or whatever setCurrentDialog
     * passes in.
     */
    private var currentDialog: AlertDialog? = null

    /**
     * Dismissed and set to null at the end of onDestroy.
     */
    var activeDialog: AlertDialog? = null

    /**
     * With NONE the lazy does no locking, so its first access must not race across threads.
     * onCreate reads it first, so the network callback lambdas in onResume only reuse the instance
     * that already exists.
     */
    val viewModel: InitializationViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        InjectViewModelH(this, null, null, null),
    )

    /**
     * Resolved without locking, like viewModel. It supplies the lockers, trash-bin state, action
     * state and editor flag used below, and it is handed to the MQTT receiver in onResume.
     */
    val operationsViewModel: OperationsSharedViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        InjectViewModelI(this, null, null, null),
    )

    /**
     * SYNCHRONIZED lets concurrent first reads agree on a single injected instance; the other
     * injected services below do the same.
     */
    val tbManager: TBManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED, InjectTbManager(this, null, null))

    val screenCaptureManager: ScreenCaptureManager by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        InjectScreenCaptureManager(this, null, null),
    )

    val appNavigator: AppNavigator by lazy(LazyThreadSafetyMode.SYNCHRONIZED, InjectServiceA(this, null, null))

    val logHelper: LogHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED, InjectLogHelper(this, null, null))

    /**
     * Registered in onResume for the identity broadcast action and unregistered in onPause, with
     * its isRegistered flag tracking which state it is in.
     */
    val quaneVik: IdentityMessageReceiver by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        InjectServiceC(this, null, null),
    )

    /**
     * Before its first registration in onResume it receives operationsViewModel, so the view model
     * is in place before any message can reach it.
     */
    val messageReceiver: MqttMessageReceiver by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        InjectServiceD(this, null, null),
    )

    val transfersHandler: TransfersHandler by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        InjectServiceE(this, null, null),
    )

    /**
     * Built directly rather than injected. It is invoked with FeatureToggle.NEW_TRANSFERS to
     * choose between the new and old transfer and sync-link paths in onCreate and onNewIntent.
     */
    val featureToggleUseCase =
        IsFeatureToggleEnabledUseCase()

    val groupsFeatureUseCase by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        InjectGroupsFeatureUseCase(this, null, null),
    )

    val updateAvailableUseCase by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        InjectUpdateAvailableUseCase(this, null, null),
    )

    val autoLock by lazy(LazyThreadSafetyMode.SYNCHRONIZED, InjectAutoLockUseCase(this, null, null))

    /**
     * Connected when a network becomes available and disconnected when it is lost, in onDestroy
     * (argument false) and in logout (argument true). renewNotificationToken also goes through it.
     */
    val mqttConnectionManager: MQTTConnectionManager by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        InjectMqttConnectionManager(this, null, null),
    )

    val biometricsNavigation: BiometricsNavigation by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        InjectBiometricsNavigation(this, null, null),
    )

    val preferences: Preferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED, InjectPreferences(this, null, null))

    val isUserLogged: IsUserLoggedUseCase by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        InjectIsUserLoggedUseCase(this, null, null),
    )

    /**
     * Reads the NavHostFragment that the layout creates, so the first access must come after
     * setContentView. appNavigator.setup in onCreate is that first access. The cast throws if the
     * fragment under that id is not a NavHostFragment.
     */
    val navController: NavController by lazy {
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    }

    val appBarConfiguration: AppBarConfiguration by lazy {
        // On these three top-level destinations the toolbar shows the drawer button instead of Up,
        // and navigateUp works with the drawer layout instead of popping the stack.
        AppBarConfiguration(
            setOf(R.id.myLockerFragment, R.id.notificationsFragment, R.id.sharedLockersFragment),
            binding.drawerLayout,
        )
    }

    val drawerTabIds =
        listOf(
            R.id.organization,
            R.id.lockerFragment,
            R.id.trashFragment,
            R.id.accountFragment,
            R.id.settingsFragment,
            R.id.syncFragment,
            R.id.trash_bin_text,
        )

    val mainTabIds =
        listOf(
            R.id.lockerFragment,
            R.id.trashFragment,
            R.id.syncFragment,
            R.id.sharedLockersFragment,
            R.id.organization,
            R.id.myLockerFragment,
        )

    /**
     * Destinations during which a user interaction reports the session as inactive: get started,
     * lock and login.
     */
    val bottomTabIds =
        listOf(
            R.id.getStartedFragment,
            R.id.lockFragment,
            R.id.loginFragment,
        )

    /**
     * The order matters here. The permission launcher must be registered early, binding must exist
     * before the collectors and navigation setup, and the support action bar must be set before
     * setupActionBar.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen is called before super.onCreate, which the splash screen library
        // requires for the splash theme to hand over correctly.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        // registerForActivityResult has to be called before the activity reaches STARTED,
        // otherwise it throws. That is why the permission manager and its launcher are created at
        // the top of onCreate.
        val manager = PermissionManager(this, preferences, logHelper)
        // manager.context is this activity. The cast only recovers the concrete type so the
        // launcher can be registered on it.
        val activity = manager.context as MainActivity
        // Permission bookkeeping is kept in its own private preferences file, separate from the
        // injected preferences.
        manager.prefs = activity.getSharedPreferences("permission_prefs", Context.MODE_PRIVATE)
        manager.requestPermission =
            activity.registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions(),
                PermissionResultCallback(manager),
            )
        permissionManager = manager

        // Subscribes tbManager to this activity's events. bind ties the subscription to the
        // activity with the default start and stop callbacks, and ActivityEventHandler receives
        // each event.
        val subscription = tbManager.subscribe(ActivityEventSource(this))
        subscription.bind(this, DefaultStartCallback, DefaultStopCallback)
        subscription.observe(onEvent = ActivityEventHandler(this))

        // A startup banner with manufacturer, model, device, hardware and SDK level goes to
        // logHelper, the same helper whose log downloadLogs later dumps.
        with(logHelper) {
            i("=================================================")
            i("INITIALIZING SecureVault application...")
            i("Device model = ${Build.MANUFACTURER} ${Build.MODEL}")
            i("Device = ${Build.DEVICE}")
            i("Hardware = ${Build.HARDWARE}")
            i("Android OS version = ${Build.VERSION.SDK_INT}")
            i("Android application version = 3.35.2.47502468")
            i("=================================================")
        }

        viewModel.startAutoLockTimer()
        // The secure-window flag is applied before any content is set, so the first frame drawn
        // already follows the capture setting. Passing false means capture is not enabled.
        screenCaptureManager.updateWindowSecureFlag(viewModel.isScreenCaptureEnabled(), this)
        // binding exists from this line on. The collectors, setContentView, the drawer coroutine,
        // the bottom-bar listener and setupActionBar all come after it.
        binding = ActivityMainBinding.inflate(layoutInflater)
        // State goes to RenderStateCoroutine and effects to HandleEffectCoroutine. Both are
        // collected through collectInLifecycle, bound to this activity's lifecycle.
        collectInLifecycle(this, distinctState(viewModel.stateFlow), RenderStateCoroutine(this))
        collectInLifecycle(this, distinctState(viewModel.effectFlow), HandleEffectCoroutine(this))

        setContentView(binding.root)

        // This is the first read of navController, so the nav host fragment inflated by
        // setContentView must already exist.
        appNavigator.setup(navController)

        // Launched in lifecycleScope, so the drawer observer is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch(block = ObserveDrawerCoroutine(binding, this))
        // The first of two destination listeners. setupActionBar adds ToolbarDestinationListener
        // as the second.
        navController.addOnDestinationChangedListener(BottomBarDestinationListener(this, binding))

        // Listening on the nav host's child manager, not supportFragmentManager, is what lets
        // onAttachFragment see the destination fragments and action sheets; a screen that Back brings
        // back is not attached again, so the back stack's change hands it on too.
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            ?.childFragmentManager
            ?.also { fm -> fm.addOnBackStackChangedListener { fm.primaryNavigationFragment?.let { onAttachFragment(fm, it) } } }
            ?.addFragmentOnAttachListener(this)

        // canShow() is checked first, and && short-circuits. When the warning may not be shown,
        // isRooted and the shell process it can start never run.
        if (viewModel.rootWarning.canShow() && isRooted()) {
            // The warning's confirm button reads "finish" and its cancel button "continue". The
            // outcome is handled by RootWarningDismissListener and RootWarningCallback rather than
            // here.
            DialogFactory.showDialog(
                this,
                DialogContent.ConfirmationContent(
                    title = getString(R.string.root_device_title),
                    message = getString(R.string.root_device_subtitle),
                    confirmButton = R.string.generic_finish,
                    cancelButton = R.string.generic_continue,
                ),
                true,
                RootWarningDismissListener(this),
                RootWarningCallback(this, 0),
                EmptyCallback,
            )
        }

        // setupActionBarWithNavController needs a support action bar. Without this call,
        // navigation-driven title updates fail on the first destination change.
        setSupportActionBar(binding.toolbar)
        setupActionBar()
        // With the toggle on, the launch intent goes to transfersHandler.handleIntent. With it
        // off, only whether the data string equals the sync link is passed on. A null intent
        // counts as not the sync link.
        val intent = intent
        if (featureToggleUseCase(FeatureToggle.NEW_TRANSFERS)) {
            transfersHandler.handleIntent(intent)
        } else {
            transfersHandler.handleDeeplink(intent?.dataString == "app://securevault.example/sync")
        }

        // Runs the update check once at startup with isChecking false, in the same coroutine
        // checkForUpdates always launches.
        checkForUpdates(false)
        // Purchases the store holds unacknowledged (14.3) are confirmed with the backend, then acknowledged.
        get<BillingManager>().run {
            // The connection is closed inside the query callback before the event is sent. Each
            // unacknowledged purchase becomes a productId-to-token pair; two purchases, for
            // example, produce a two-element list sent with the store name in one
            // ConfirmSubscription event.
            connect {}.apply { start(this@MainActivity, {}, {}) }.queryUnacknowledgedPurchases { purchases ->
                closeConnection()
                viewModel.processEvent(MainEvent.ConfirmSubscription(purchases.map { it.productId to it.purchaseToken }.toMutableList(), "google_play_store"))
            }
        }
    }

    // Root heuristics: emulator products, test-keys builds, a Superuser app or su-related binaries.
    private fun isRooted(): Boolean {
        // Emulator product names count as rooted and return at once, before any file or binary
        // check.
        val product = Build.PRODUCT
        if (product == "sdk" || product == "google_sdk") return true

        // TAGS may be null and the test-keys match is case-sensitive. The remaining checks stop at
        // the first one that succeeds: the Superuser APK file, then su, busybox and magisk via
        // RootChecker.
        val tags = Build.TAGS
        if ((tags != null && tags.contains("test-keys", false)) ||
            File("/system/app/Superuser.apk").exists() ||
            RootChecker.hasBinary("su") ||
            RootChecker.hasBinary("busybox") ||
            RootChecker.hasBinary("magisk")
        ) {
            return true
        }

        // As a last resort this runs "which su" and reads only the first output line. Any line
        // means su was found; no output gives false.
        var process: Process? = null
        return try {
            process = Runtime.getRuntime().exec(arrayOf("/system/xbin/which", "su"))
            val line = BufferedReader(InputStreamReader(process.inputStream)).readLine()
            process.destroy()
            line != null
        } catch (e: Throwable) {
            process?.destroy()
            false
        }
    }

    /**
     * Teardown runs in this order: MQTT disconnect, cache clearing, cleanup events, removal of the
     * attach listener, then super.onDestroy. Navigator finish and dialog dismissal follow
     * afterwards.
     */
    override fun onDestroy() {
        logHelper.i("=================================================")
        logHelper.i("CLOSING SecureVault application.")
        mqttConnectionManager.disconnectClient(false)
        // Glide requires clearDiskCache off the main thread. The standalone scope is not tied to
        // the lifecycle, so clearing continues after the activity is gone.
        CoroutineScope(Dispatchers.IO).launch {
            Glide.get(this@MainActivity).clearDiskCache()
        }
        // Resource cleanup is sent before background-operation cleanup, both before
        // super.onDestroy.
        viewModel.processEvent(MainEvent.CleanResources)
        viewModel.processEvent(MainEvent.CleanBackgroundOperations)

        // Removes the attach listener that onCreate added on the same child fragment manager.
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            ?.childFragmentManager
            ?.removeFragmentOnAttachListener(this)
        logHelper.i("=================================================")
        super.onDestroy()

        if (!isFinishingByUser) appNavigator.finish()
        activeDialog?.dismiss()
        activeDialog = null
    }

    /**
     * Handling comes in three stages: a push flag that leads to biometrics, a URI that the nav
     * graph can route, and link actions for logged-in users. One intent can trigger more than one
     * stage.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        logHelper.i("[Deeplink] Deeplink received")
        // A true "is_from_push" extra sends the user to biometrics whatever the login state,
        // before any URI handling.
        if (intent?.extras?.getBoolean("is_from_push", false) == true) {
            biometricsNavigation.navigateToBiometrics()
        }

        // Only URIs that match a deep link in the graph are navigated here. setIntent makes later
        // getIntent calls see this intent.
        intent?.data?.let { intentData ->
            navController.graph
                .matchDeepLink(NavDeepLinkRequest(intentData, null, null))
                ?.let {
                    setIntent(intent)
                    navController.navigate(
                        intentData,
                        navOptions {
                            // popUpTo the graph root, inclusive, clears the whole back stack. A
                            // matching link opened three screens deep leaves only its target
                            // destination.
                            popUpTo(R.id.nav_graph) {
                                inclusive = true
                            }
                        },
                    )
                }
        }

        // Every branch below runs only for a logged-in user. Otherwise only the push and
        // graph-link stages above apply.
        if (isUserLogged()) {
            // If an MFA process was started, this goes to settings; otherwise it goes to the lock
            // screen. SetMFAProcessFinished is sent after either navigation.
            if (intent?.dataString == "securevault://mfa_finished") {
                logHelper.i("[Deeplink] Check if MFA process was initiated...")
                val isMFAProcessStarted = viewModel.isMFAProcessStarted()
                if (isMFAProcessStarted) {
                    logHelper.i("[Deeplink] MFA initiated, navigating to settings screen...")
                    navController.navigate(
                        R.id.settingsMvpFragment,
                        null,
                        null,
                    )
                } else {
                    logHelper.i("[Deeplink] MFA not initiated, navigating to lock screen...")
                    navController.navigate(
                        R.id.lockFragment,
                        null,
                        null,
                    )
                }
                viewModel.processEvent(MainEvent.SetMFAProcessFinished)
            }

            // With a sync job active and personalSpaceFragment already showing, nothing happens.
            // In every other case the toggle picks handleSyncDeeplink or the old personal-space
            // navigation. An inactive job takes the same paths without the destination check.
            if (intent != null && intent.dataString == "app://securevault.example/sync") {
                if (viewModel.syncJob?.isActive == true) {
                    if (navController.currentDestination?.id != R.id.personalSpaceFragment) {
                        if (featureToggleUseCase(FeatureToggle.NEW_TRANSFERS)) {
                            handleSyncDeeplink(intent)
                        } else {
                            logHelper.i("[Deeplink] Deeplink processed! Navigating to sync screen...")
                            appNavigator.navigate(
                                NavigationDirections.actionGlobalToPersonalSpaceCreation(),
                            )
                        }
                    }
                } else {
                    if (featureToggleUseCase(FeatureToggle.NEW_TRANSFERS)) {
                        handleSyncDeeplink(intent)
                    } else {
                        logHelper.i("[Deeplink] Deeplink processed! Navigating to sync screen...")
                        appNavigator.navigate(
                            NavigationDirections.actionGlobalToPersonalSpaceCreation(),
                        )
                    }
                }
            }
            // Every intent from a logged-in user also goes through handleIntent under the new
            // toggle. The sync URI matches none of its cases, so it is only handled above.
            if (featureToggleUseCase(FeatureToggle.NEW_TRANSFERS)) {
                handleIntent(intent)
            }
        }
    }

    /**
     * The lockerOwner extra, false when missing, chooses between my lockers and shared lockers.
     * Navigation is skipped when that screen is already current, but the folder lookup and refresh
     * below still run.
     */
    fun handleSyncDeeplink(intent: Intent) {
        if (intent.getBooleanExtra("lockerOwner", false)) {
            if (navController.currentDestination?.id != R.id.myLockerFragment) {
                logHelper.i("[Deeplink] Deeplink processed! Navigating to my lockers screen...")
                appNavigator.navigate(NavigationDirections.actionGlobalToMyLocker("null", "null", "null"))
            }
        } else {
            if (navController.currentDestination?.id != R.id.sharedLockersFragment) {
                logHelper.i("[Deeplink] Deeplink processed! Navigating to shared lockers screen...")
                appNavigator.navigate(NavigationDirections.actionToSharedLockersFragment())
            }
        }
        val lockerId = intent.getStringExtra("lockerId")
        val folderPath = intent.getStringExtra("folderPath")
        // The folder is opened only when both extras are present and the locker id is found in the
        // lockers; the refresh below runs either way.
        if (lockerId != null && folderPath != null) {
            // Looks only in the lockers already in the current state. If the list does not yet
            // contain the id, no folder is opened.
            operationsViewModel.getState().lockers
                .find { it.id == lockerId }
                ?.let { contentItem ->
                    operationsViewModel.launch(
                        OpenLockerFolderCoroutine(operationsViewModel, contentItem, folderPath, true, null),
                    )
                }
        }
        // Sent in every case, after any folder opening has been launched.
        operationsViewModel.processViewEvent(uiEvent = LockerAction.Refresh)
    }

    // The session stays active unless the current destination is one of the bottom tab ids.
    fun updateUserInteraction() {
        // With currentTabId set to R.id.lockFragment this sends UserInteraction(false). Any id
        // outside bottomTabIds, including the initial 0, sends true.
        viewModel.processEvent(MainEvent.UserInteraction(bottomTabIds.none { it == currentTabId }))
    }

    /**
     * The framework calls this for key, touch and trackball events sent to the activity, so every
     * user input reports to the session timer.
     */
    override fun onUserInteraction() {
        updateUserInteraction()
    }

    /**
     * A new network callback is built on each resume and stored in NetworkCallbackHolder so
     * onPause can unregister the same instance.
     */
    override fun onResume() {
        super.onResume()
        val appContext = applicationContext
        // Network callbacks run on a connectivity thread, not the main thread, so UI work is
        // posted with runOnUiThread. NetworkLost is then sent and MQTT disconnected.
        val handler: () -> Unit = {
            logHelper.i("Network lost triggered")
            runOnUiThread(ActivityRunnable(this, 4))
            viewModel.processEvent(MainEvent.NetworkLost)
            mqttConnectionManager.disconnectClient()
        }
        val onConnected: () -> Unit =
            {
                logHelper.i("Network available triggered")
                mqttConnectionManager.connectClient()
            }
        val networkCallback = NetworkStateCallback(onConnected, handler)
        NetworkCallbackHolder.callback = networkCallback
        val connectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Registration with a default request also reports networks that already match, so
        // onConnected can fire soon after each resume and reconnect MQTT.
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().build(),
            networkCallback,
        )

        val identityMessageReceiver = quaneVik
        // isRegistered guards against registering twice across repeated resumes. broadcastManager
        // is assigned before use because onPause unregisters through that same field.
        if (!identityMessageReceiver.isRegistered) {
            identityMessageReceiver.broadcastManager =
                LocalBroadcastManager.getInstance(identityMessageReceiver.context)
            val filter = IntentFilter()
            filter.addAction("com.quarolia.MQTT_MESSAGE_IDENTITY_RECEIVED")
            identityMessageReceiver.broadcastManager.registerReceiver(identityMessageReceiver, filter)
            identityMessageReceiver.isRegistered = true
        }

        val mqttMessageReceiver = messageReceiver
        val sharedViewModel = operationsViewModel
        // Gets the shared view model before registering, so the receiver has it when the first
        // MQTT broadcast arrives.
        if (!mqttMessageReceiver.isRegistered) {
            mqttMessageReceiver.sharedViewModel = sharedViewModel
            mqttMessageReceiver.broadcastManager = LocalBroadcastManager.getInstance(mqttMessageReceiver.context)
            val filter = IntentFilter()
            filter.addAction("com.quarolia.MQTT_MESSAGE_RECEIVED")
            mqttMessageReceiver.broadcastManager.registerReceiver(mqttMessageReceiver, filter)
            mqttMessageReceiver.isRegistered = true
        }

        // Drawer trash-bin visibility is refreshed on every resume from the view model's current
        // setting.
        trashBinEnabled(operationsViewModel.isTrashBinEnabled())
    }

    override fun onPause() {
        // Only a stored callback is unregistered, and the holder is cleared afterwards. A second
        // pause therefore does not unregister an unknown callback, which ConnectivityManager
        // rejects with an exception.
        NetworkCallbackHolder.callback?.let { callback ->
            (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(callback)
            NetworkCallbackHolder.callback = null
        }

        val identityMessageReceiver = quaneVik
        // This mirrors onResume: each receiver is unregistered only while its flag says it is
        // registered, and the flag is then reset.
        if (identityMessageReceiver.isRegistered) {
            identityMessageReceiver.broadcastManager.unregisterReceiver(identityMessageReceiver)
            identityMessageReceiver.isRegistered = false
        }

        val mqttMessageReceiver = messageReceiver
        if (mqttMessageReceiver.isRegistered) {
            mqttMessageReceiver.broadcastManager.unregisterReceiver(mqttMessageReceiver)
            mqttMessageReceiver.isRegistered = false
        }

        super.onPause()
    }

    override fun onBackPressed() {
        val drawerLayout = binding.drawerLayout
        // An open drawer consumes Back. Otherwise the dispatcher runs its callbacks and falls back
        // to the default activity behaviour.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers()
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onAttachFragment(
        fm: FragmentManager,
        fragment: Fragment,
    ) {
        // The current destination is read only for the FileActionSheet case below.
        val currentDestinationId = navController.currentBackStackEntry?.destination?.id
        // Despite its name, this decides bottom bar visibility. A FileActionSheet shows the bar
        // except over fileItemSelectionFragment, and any type not listed, such as a settings
        // screen, hides it.
        val isDrawerEnabled =
            fragment is NotificationsFragment ||
                fragment is MyLockersFragment ||
                fragment is LockerActionSheet ||
                fragment is FolderActionSheet ||
                (fragment is FileActionSheet && currentDestinationId != R.id.fileItemSelectionFragment) ||
                fragment is AddActionSheet ||
                fragment is MultiSelectionActionSheet ||
                fragment is SharedLockersFragment ||
                fragment is InfoActionSheet ||
                fragment is SharedFragment ||
                fragment is GroupFragment ||
                fragment is GroupsMvpFragment ||
                fragment is AppRateActionSheet
        if (isDrawerEnabled) binding.bottomBar.show() else binding.bottomBar.hide()
    }

    /**
     * The navigation controller handles Up first, using the drawer on top-level destinations. Only
     * when it cannot handle Up does the default behaviour run.
     */
    override fun onSupportNavigateUp(): Boolean =
        navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()

    override fun hideToolbar() {
        binding.toolbar.hide()
    }

    override fun showToolbar() {
        // The toolbar is set as the support action bar again before it is shown.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.show()
    }

    /**
     * SHOW_IMPLICIT is only a request; the keyboard appears only if searchInput currently holds
     * focus.
     */
    override fun showSearchKeyboard() {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(
                binding.searchInput,
                InputMethodManager.SHOW_IMPLICIT,
            )
    }

    override fun showBottomBar() {
        binding.bottomBar.show()
    }

    /**
     * Called from onResume and available to screens; it controls only the drawer's trash-bin
     * entry.
     */
    override fun trashBinEnabled(isEnabled: Boolean) {
        binding.trashBinText.isVisible = isEnabled
    }

    override fun handleIntent(intent: Intent) {
        // Intents without a data string are ignored. Unknown URIs fall through to the empty else
        // branch.
        val dataString = intent?.dataString ?: return
        when (dataString) {
            "app://securevault.example/upgrade" -> {
                operationsViewModel.processViewEvent(uiEvent = LockerAction.NavigateToSubscriptions)
            }

            "app://securevault.example/retry_sync" -> {
                // A missing type extra defaults to 1 here and to 2 in the cancel cases.
                // SyncDataType.getType maps those numbers. A when expression without else must be
                // exhaustive, so these two branches cover every type.
                val action =
                    when (SyncDataType.getType(intent.getIntExtra("retryOperationType", 1))) {
                        SyncDataType.UPLOAD -> LockerAction.RetryUploadAll
                        // A missing notification id becomes an empty string rather than stopping
                        // the retry. The cancel cases treat missing ids the same way.
                        SyncDataType.DOWNLOAD ->
                            LockerAction.RetryDownloadAll(
                                intent.getStringExtra("retryNotificationId") ?: "",
                            )
                    }
                operationsViewModel.processViewEvent(uiEvent = action)
            }

            "app://securevault.example/cancel_all_sync" -> {
                operationsViewModel.processViewEvent(
                    uiEvent =
                        LockerAction.CancelAllOperationsForNotification(
                            intent.getStringExtra("cancelNotificationId") ?: "",
                            SyncDataType.getType(intent.getIntExtra("cancelOperationType", 2)),
                        ),
                )
            }

            "app://securevault.example/cancel_sync" -> {
                operationsViewModel.processViewEvent(
                    uiEvent =
                        LockerAction.CancelOperation(
                            intent.getStringExtra("operationId") ?: "",
                            SyncDataType.getType(intent.getIntExtra("cancelOperationType", 2)),
                        ),
                )
            }

            else -> { }
        }
    }

    override fun setupActionBar() {
        with(binding) {
            // The toolbar title and Up button follow the navigation controller, and the navigation
            // view's items navigate through it.
            setupActionBarWithNavController(navController, appBarConfiguration)

            navigationView.setupWithNavController(navController)

            // Locked closed, the drawer cannot be swiped open. openDrawer still opens it from
            // code.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

            // Each call to this method adds another toolbar listener to the controller.
            navController.addOnDestinationChangedListener(ToolbarDestinationListener(this@MainActivity))
        }
    }

    override fun setSearchFieldText(text: String?) {
        binding.searchInput.setText("")
    }

    /**
     * Writes the title straight to the toolbar view rather than through the action bar.
     */
    override fun setTitle(title: String?) {
        binding.toolbar.title = title
    }

    override fun openDrawer() {
        binding.drawerLayout.open()
    }

    /**
     * blocker is shown and hidden as a view over the screen; these two calls only toggle its
     * visibility.
     */
    override fun blockScreen() {
        binding.blocker.show()
    }

    override fun unblockScreen() {
        binding.blocker.hide()
    }

    /**
     * The items offered depend on four cases, checked in order: read-only shared item, editable
     * item, trash bin enabled, and otherwise. listOfNotNull drops a null entry, such as Share when
     * it is not allowed.
     */
    override fun showMenuPopUp(
        isEncrypt: Boolean,
        showSharedLocker: Boolean,
        sharedLocker: Boolean,
        lockerItem: LockerItem?,
        addToLockerAllowed: Boolean,
        itemClick: (String?) -> Unit,
        isActionVisible: Boolean,
    ) {
        // Wraps itemClick so the menu click handler can report the chosen item's name to it.
        val nameCallback = NameCallbackAdapter(itemClick)
        // isTrashBinEnabled decides whether trash-bin variants are offered, the same value used for trash
        // visibility in onResume.
        val isTrashBinEnabled = operationsViewModel.isTrashBinEnabled()
        // RequestFiles is offered only when this state is not HIDDEN and the user is an editor,
        // and only if the trash-bin case did not already match.
        val requestFilesState = operationsViewModel.getActionState()
        val isUserEditUser = operationsViewModel.isEditor()
        // Example: no locker item, adding allowed, not encrypted, trash enabled and not a shared
        // locker gives Share, download, Rename, Details and MoveToTrash.
        val actions =
            if (lockerItem != null && lockerItem.isShareRead) {
                val share = if (addToLockerAllowed && !isEncrypt) ActionItem.Share else null
                listOfNotNull(
                    downloadActionItem(sharedLocker),
                    share,
                    if (isEncrypt) ActionItem.Info else ActionItem.Details,
                )
            } else if (addToLockerAllowed && !isEncrypt) {
                if (isTrashBinEnabled && !showSharedLocker) {
                    // With the trash bin enabled, removal goes through Move to Trash.
                    listOfNotNull(
                        ActionItem.Share,
                        downloadActionItem(sharedLocker),
                        ActionItem.Rename,
                        ActionItem.Details,
                        ActionItem.MoveToTrash,
                    )
                } else if (requestFilesState != ActionState.HIDDEN && isUserEditUser) {
                    listOfNotNull(
                        ActionItem.Share,
                        ActionItem.RequestFiles(requestFilesState),
                        downloadActionItem(sharedLocker),
                        ActionItem.Rename,
                        ActionItem.Details,
                        ActionItem.Delete(isActionVisible),
                    )
                } else {
                    listOfNotNull(
                        ActionItem.Share,
                        downloadActionItem(sharedLocker),
                        ActionItem.Rename,
                        ActionItem.Details,
                        ActionItem.Delete(isActionVisible),
                    )
                }
            } else if (isTrashBinEnabled && !showSharedLocker) {
                listOfNotNull(
                    downloadActionItem(sharedLocker),
                    ActionItem.Rename,
                    if (isEncrypt) ActionItem.Info else ActionItem.Details,
                    ActionItem.MoveToTrash,
                )
            } else {
                listOfNotNull(
                    downloadActionItem(sharedLocker),
                    ActionItem.Rename,
                    if (isEncrypt) ActionItem.Info else ActionItem.Details,
                    ActionItem.Delete(isActionVisible),
                )
            }

        // counterLabel anchors the popup. Each action becomes a title string, an icon and a state.
        // The click handler receives the same actions list, so menu positions line up with
        // actions.
        val anchor = binding.counterLabel
        val items =
            actions.map {
                Triple(anchor.resources.getString(it.titleResId), it.iconResId, it.state)
            }
        createPopupMenu(
            anchor,
            ArrayList(items),
            null,
            MenuItemClickHandler(4, nameCallback, actions),
        ).show()
    }

    /**
     * Runtime notification permission exists only from API 33. Earlier versions, or an already
     * granted permission, launch nothing.
     */
    override fun checkNotificationPermission() {
        val manager = permissionManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            !PermissionUtils.isGranted(manager.context, Manifest.permission.POST_NOTIFICATIONS)
        ) {
            manager.requestPermission.launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
        }
    }

    override fun setCurrentDialog(dialog: AlertDialog?) {
        currentDialog = dialog
    }

    /**
     * The lambda builds the rationale dialog for the case the permission manager decides needs it.
     * Confirming runs PermissionRationaleAction with the original onPermissionGranted.
     */
    override fun checkPermission(onPermissionGranted: () -> Unit) {
        permissionManager.checkAndRequest(onPermissionGranted) {
            val rationaleTitle = getString(R.string.warning_permission_title)
            val rationaleMessage = getString(R.string.warning_permission_subtitle)
            currentDialog =
                DialogFactory.showDialog(
                    this,
                    DialogContent.ConfirmationContent(
                        title = rationaleTitle,
                        message = rationaleMessage,
                        confirmButton = R.string.generic_settings,
                        cancelButton = R.string.generic_cancel,
                    ),
                    onConfirm = PermissionRationaleAction(this, onPermissionGranted),
                )
        }
    }

    override fun downloadLogs(screen: String) {
        // binding is captured now. The dump runs only after permission is granted, and it logs the
        // calling screen's name first.
        val currentBinding = binding
        checkPermission {
            logHelper.i("Download logs from $screen screen")
            logHelper.dumpLog(LogDownloadAction(currentBinding))
        }
    }

    override fun checkForUpdates(isChecking: Boolean) {
        val currentBinding = binding
        // The coroutine runs in lifecycleScope and is cancelled if the activity is destroyed
        // first.
        lifecycleScope.launch(block = CheckForUpdatesCoroutine(this, isChecking, currentBinding))
    }

    /**
     * A new PendingIntent is returned on each read, an explicit one for this activity with request
     * code 0. FLAG_IMMUTABLE is required for mutability-checked targets on Android 12 and later.
     */
    override val pendingIntent: PendingIntent
        get() = PendingIntent.getActivity(
            this,
            0,
            Intent(this, MainActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE,
        )

    /**
     * MQTT is disconnected and logs are cleaned before the screenshot block and the Logout event.
     */
    override fun logout() {
        mqttConnectionManager.disconnectClient(true)
        logHelper.clean()
        // Screenshots are blocked again on logout (the setting's default) whatever the user had allowed.
        screenCaptureManager.updateWindowSecureFlag(false, this)
        viewModel.processEvent(MainEvent.Logout)
    }

    override fun observeNotifications() {
        viewModel.processEvent(MainEvent.ObserveNotifications)
    }

    override fun refreshQuota() {
        viewModel.processEvent(MainEvent.RefreshQuotaAction)
    }

    override fun refreshMenuData() {
        viewModel.processEvent(MainEvent.RefreshMenuDataAction)
    }

    override fun renewNotificationToken(token: String) {
        mqttConnectionManager.renewConnectionClient(token)
    }

    /**
     * Every entry closes the drawer through DrawerClickListener before running its action. Calling
     * this again replaces the previous listeners, because setOnClickListener keeps only one
     * listener per view.
     */
    override fun setDrawerCallbacks(
        onLogout: () -> Unit,
        onNavigateToSubscription: () -> Unit,
        onNavigateToResetRecoveryKey: () -> Unit,
        onNavigateToResetMasterPassword: () -> Unit,
        onNavigateToSettings: () -> Unit,
        onNavigateToTrashBin: () -> Unit,
        onNavigateToReview: () -> Unit,
    ) {
        val drawerBinding = binding
        with(drawerBinding) {
            reviewItem.setOnClickListener(
                DrawerClickListener(drawerLayout, CallbackWrapperK(onNavigateToReview)),
            )

            trashBinText.setOnClickListener(
                DrawerClickListener(drawerLayout, CallbackWrapperL(onNavigateToTrashBin)),
            )

            settingsItem.setOnClickListener(
                DrawerClickListener(drawerLayout, CallbackWrapperM(onNavigateToSettings)),
            )

            // secondaryLabel leads to resetting the master password, and primaryLabel to resetting
            // the recovery key.
            secondaryLabel.setOnClickListener(
                DrawerClickListener(drawerLayout, CallbackWrapperN(onNavigateToResetMasterPassword)),
            )

            primaryLabel.setOnClickListener(
                DrawerClickListener(drawerLayout, CallbackWrapperO(onNavigateToResetRecoveryKey)),
            )

            // The organization row opens the support page. headerLabel shows an error dialog that
            // is given onLogout.
            organization.root.setOnClickListener(
                DrawerClickListener(drawerLayout, OpenSupportPageAction(this)),
            )

            storageInfo.actionButton.setOnClickListener(
                DrawerClickListener(drawerLayout, CallbackWrapperQ(onNavigateToSubscription)),
            )

            headerLabel.setOnClickListener(
                DrawerClickListener(drawerLayout, ShowErrorDialogAction(this, onLogout)),
            )
        }
    }

    companion object {
        /**
         * The starting value of currentTabId. It matches no destination id.
         */
        const val INITIAL_TAB = 0
    }
}
