package com.quarolia.feature_settings.view

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.WindowManager
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.actionsheets.descendants
import com.quarolia.actionsheets.signInUnlocked
import com.quarolia.android.encrypt.cloud.App
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.activity.MainActivity
import com.quarolia.android.encrypt.cloud.activity.settingsItem
import android.hardware.biometrics.BiometricManager
import com.quarolia.domain.interfaces.biometric.AndroidBiometricManager
import com.quarolia.feature_settings.databinding.FragmentSettingsBinding
import com.quarolia.domain.repository.SettingsRepository
import com.quarolia.feature_biometrics.ui.CryptoBiometricPrompt
import com.quarolia.feature_settings.view.autolock.AutoLockSheet
import app.initialization.AuthState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import com.quarolia.domain.usecase.legal.GetPrivacyPolicyLinkUseCase
import com.quarolia.domain.usecase.legal.GetTermsOfServiceLinkUseCase
import com.quarolia.domain.usecase.links.GetNaDashboardLinkUrlUseCase
import com.quarolia.domain.usecase.settings.IsMFAProcessStartedUseCase
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowDialog
import com.quarolia.ui.customview.ProgressButton
import java.io.File

/** §11 on the settings screen as the app opens it (MainActivity, the menu's Settings): load, biometrics, MFA, screenshots with §12.4,
 *  auto-lock, account, plans, rating, help, logs and legal links, for a signed-in, unlocked account against stubs/server. */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [CryptoBiometricPrompt::class])
class SettingsFragmentTest : ServerTest() {
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()

    private val host get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    private val settings get() = GlobalContext.get().get<SettingsRepository>()

    /** Signed in and unlocked, MainActivity from the launcher intent (notifications allowed, as answered before). */
    @Before
    fun signIn() {
        val app = ApplicationProvider.getApplicationContext<App>()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        signInUnlocked(stub.server)
        settings.allowScreenCapture(true)
        controller = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        NavHostActivity.idleUntil { host.navController.currentDestination?.id != R.id.splashFragment }
    }

    /** Opens the settings from the menu (its Settings item, whose way My lockers set), and waits for them to load. */
    private fun open(): FragmentSettingsBinding {
        host.navController.navigate(R.id.myLockerFragment)
        NavHostActivity.idleUntil { host.navController.currentDestination?.id == R.id.myLockerFragment }
        activity.binding.settingsItem.performClick()
        NavHostActivity.idleUntil { fragment()?.binding?.contentLayout?.isVisible == true }
        return fragment()!!.binding
    }

    /** The device as Robolectric's shadow reports it: a strong biometric enrolled, or the hardware with none enrolled
     *  (the shadow answers any other authenticator type as the result). */
    private fun biometrics(enrolled: Boolean) = Shadow.extract<ShadowBiometricManager>(activity.getSystemService(BiometricManager::class.java)).apply {
        setAuthenticatorType(if (enrolled) BiometricManager.Authenticators.BIOMETRIC_STRONG else BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED)
        setCanAuthenticate(enrolled)
    }

    private fun fragment() = host.childFragmentManager.fragments.filterIsInstance<SettingsFragment>().firstOrNull()

    /** The account's settings load: its e-mail and free plan (the upgrade button, no change-plan row), MFA off as the server
     *  tells, the stored switches, the auto-lock timer and the app's version (11.14). */
    @Test
    fun theAccountsSettingsLoad() {
        val binding = open()
        assertEquals("ann@example.org", binding.userInfo.nameText.text.toString())
        assertTrue(binding.userInfo.button.isVisible)
        assertFalse(binding.textItem4.root.isVisible)
        assertFalse(binding.switchThree.binding.switchView.isChecked)
        assertEquals(activity.packageManager.getPackageInfo(activity.packageName, 0).versionName, binding.itemVersion.titleText.text.toString())
        assertTrue(binding.switchTwo.binding.switchView.isChecked)
        assertEquals(settings.isOperationMobileNetworkAllowed(), binding.switchOne.binding.switchView.isChecked)
        assertEquals("5 minutes", binding.itemAutoLock.titleText.text.toString())
    }

    /** 11.5, 11.6: the mobile-data and usage-data switches store the opposite of what they showed; analytics collects only while
     *  usage data is on. */
    @Test
    fun mobileAndUsageDataSwitchesAreStored() {
        val binding = open()
        val mobile = binding.switchOne.binding.switchView.isChecked
        val usage = binding.switchFour.binding.switchView.isChecked
        binding.switchOne.performClick()
        binding.switchFour.performClick()
        NavHostActivity.idleUntil { settings.isOperationMobileNetworkAllowed() != mobile && settings.isAnonymousUsageDataEnabled() != usage }
        assertEquals(!mobile, settings.isOperationMobileNetworkAllowed())
        assertEquals(!usage, settings.isAnonymousUsageDataEnabled())
        assertEquals(!usage, FirebaseAnalytics.getInstance(activity).collectionEnabled)
    }

    /** Turning screenshots off stores it and blocks them on the window at once. */
    @Test
    fun screenCaptureIsTurnedOff() {
        val binding = open()
        binding.switchTwo.performClick()
        NavHostActivity.idleUntil { !binding.switchTwo.binding.switchView.isChecked }
        assertFalse(settings.isScreenCaptureAllowed())
        assertFalse(binding.switchTwo.binding.switchView.isChecked)
        assertEquals(WindowManager.LayoutParams.FLAG_SECURE, activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE)
    }

    /** Turned off, screenshots are allowed again once the master password has passed the biometric prompt: stored, window not secure. */
    @Test
    fun screenCaptureIsAllowedAgain() {
        val binding = open()
        binding.switchTwo.performClick()
        NavHostActivity.idleUntil { activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0 }
        val before = ShadowDialog.getLatestDialog()
        binding.switchTwo.performClick()
        NavHostActivity.awaitUntil { ShadowDialog.getLatestDialog().let { it != before && it?.isShowing == true } }
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        dialog.descendants().filterIsInstance<EditText>().single().setText("secret")
        dialog.descendants().filterIsInstance<ProgressButton>().single().performClick()
        NavHostActivity.awaitUntil { runCatching { CryptoBiometricPrompt.succeed() }.isSuccess }
        NavHostActivity.awaitUntil { settings.isScreenCaptureAllowed() && binding.switchTwo.binding.switchView.isChecked }
        assertEquals(0, activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE)
    }

    /** The auto-lock row opens the sheet; choosing 10 minutes stores it, closes the sheet and shows it on the row, and the running
     *  app's auto-lock (MainActivity's) takes it at once. */
    @Test
    fun autoLockTimerIsChosenOnTheSheet() {
        val binding = open()
        binding.itemAutoLock.root.performClick()
        val sheet = { host.childFragmentManager.fragments.filterIsInstance<AutoLockSheet>().firstOrNull() }
        NavHostActivity.idleUntil { sheet()?.view != null }
        sheet()!!.requireView().requireViewById<android.view.View>(R.id.option_text5).performClick()
        NavHostActivity.idleUntil { binding.itemAutoLock.titleText.text.toString() == "10 minutes" && sheet() == null }
        assertEquals(600_000L, settings.getAutoLockTimer())
        assertEquals("10 minutes", binding.itemAutoLock.titleText.text.toString())
        assertEquals(R.id.settingsFragment, host.navController.currentDestination?.id)
        assertEquals(AuthState.LoadedTimer(600_000L), activity.viewModel.state.stateStatus)
    }

    /** With biometric unlock on, its switch turns it off: the setting is cleared and the switch shows it. */
    @Test
    fun biometricUnlockIsTurnedOff() {
        biometrics(enrolled = true)
        settings.enableBiometric(true)
        val switch = open().extraSwitch
        assertTrue(switch.isVisible && switch.binding.switchView.isChecked && switch.binding.switchView.isEnabled)
        switch.binding.switchView.performClick()
        NavHostActivity.idleUntil { !settings.isBiometricEnabled() }
        assertFalse(settings.isBiometricEnabled())
        assertFalse(switch.binding.switchView.isChecked)
    }

    /** With biometric unlock off, its switch asks for the master password, keeps it behind the biometric prompt once passed,
     *  turns the setting on and enrols this device on the server. */
    @Test
    fun biometricUnlockIsTurnedOn() {
        biometrics(enrolled = true)
        val switch = open().extraSwitch
        val before = ShadowDialog.getLatestDialog()
        switch.binding.switchView.performClick()
        NavHostActivity.awaitUntil { ShadowDialog.getLatestDialog().let { it != before && it?.isShowing == true } }
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        dialog.descendants().filterIsInstance<EditText>().single().setText("secret")
        dialog.descendants().filterIsInstance<ProgressButton>().single().performClick()
        NavHostActivity.idleUntil { true }
        assertFalse("on before the prompt was passed", settings.isBiometricEnabled())
        NavHostActivity.awaitUntil { runCatching { CryptoBiometricPrompt.succeed() }.isSuccess }
        val device = { stub.server.devices("ann@example.org").values.singleOrNull() }
        NavHostActivity.awaitUntil({ device() }) { device()?.get("biometric_enrollment")?.toString() == "true" }
        assertTrue(settings.isBiometricEnabled())
        assertTrue(GlobalContext.get().get<AndroidBiometricManager>().isBiometricCreated())
        assertTrue(switch.binding.switchView.isChecked)
    }

    /** With no biometric enrolled on the device, the switch is locked and its info button offers the device's settings. */
    @Test
    fun withNoBiometricEnrolledTheSwitchIsLocked() {
        biometrics(enrolled = false)
        val switch = open().extraSwitch
        assertTrue(switch.isVisible)
        assertFalse(switch.binding.switchView.isEnabled)
        assertTrue(switch.binding.infoButton.isVisible)
        assertEquals(switch.notEnrolledDescription, switch.binding.descriptionText.text.toString())
    }

    /** Turning MFA on opens the web account's security page with a trusted token and the user's id, and marks the process started;
     *  the page's return link reaches MainActivity, which shows the settings again and ends the process. */
    @Test
    fun mfaOpensTheAccountSecurityPageAndReturns() {
        open().switchThree.performClick()
        NavHostActivity.idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val url = shadowOf(activity).nextStartedActivity.dataString!!
        assertTrue(url, url.startsWith("https://account.example/account-settings/account-security/"))
        assertTrue(url, Regex("trusted_pass_token=[^&]+&owner_id=[^&]+&redirect_uri=").containsMatchIn(url))
        assertTrue(GlobalContext.get().get<IsMFAProcessStartedUseCase>()())

        val back = Intent(Intent.ACTION_VIEW, Uri.parse(url.substringAfter("redirect_uri="))).addCategory(Intent.CATEGORY_BROWSABLE)
        assertEquals(MainActivity::class.java.name, activity.packageManager.resolveActivity(back, 0)?.activityInfo?.name)
        controller.newIntent(back)
        NavHostActivity.idleUntil { host.navController.currentDestination?.id == R.id.settingsMvpFragment && fragment()?.binding?.contentLayout?.isVisible == true }
        assertEquals(R.id.settingsMvpFragment, host.navController.currentDestination?.id)
        assertFalse(GlobalContext.get().get<IsMFAProcessStartedUseCase>()())
    }

    /** The help centre row opens the help site. */
    @Test
    fun helpCentreOpens() {
        open().itemHelp.root.performClick()
        assertEquals("https://help.example/hc/en-us", shadowOf(activity).nextStartedActivity.dataString)
    }

    /** The terms and privacy rows open the personal account's legal pages. */
    @Test
    fun legalPagesOpen() {
        val binding = open()
        binding.itemTermsConditions.root.performClick()
        assertEquals(GetTermsOfServiceLinkUseCase()(false), shadowOf(activity).nextStartedActivity.dataString)
        binding.itemPrivacyPolicy.root.performClick()
        assertEquals(GetPrivacyPolicyLinkUseCase()(false), shadowOf(activity).nextStartedActivity.dataString)
    }

    /** The account title and the account box open the web account's dashboard. */
    @Test
    fun accountOpensTheDashboard() {
        val binding = open()
        val dashboard = GlobalContext.get().get<GetNaDashboardLinkUrlUseCase>()()
        binding.titleText.performClick()
        assertEquals(dashboard, shadowOf(activity).nextStartedActivity.dataString)
        binding.userInfo.root.performClick()
        assertEquals(dashboard, shadowOf(activity).nextStartedActivity.dataString)
    }

    /** The account box's upgrade button opens the plans (11.8); back on the settings, the feedback row opens the rating sheet (11.10). */
    @Test
    fun upgradeAndFeedbackOpenTheirScreens() {
        val nav = host.navController
        open().userInfo.button.performClick()
        NavHostActivity.idleUntil { nav.currentDestination?.id == R.id.subscriptionPlansFragment }
        assertEquals(R.id.subscriptionPlansFragment, nav.currentDestination?.id)
        activity.runOnUiThread { nav.popBackStack() }
        NavHostActivity.idleUntil { fragment()?.binding?.contentLayout?.isVisible == true }
        fragment()!!.binding.itemShareFeedback.button.performClick()
        NavHostActivity.idleUntil { nav.currentDestination?.id == R.id.appRateActionSheet }
        assertEquals(R.id.appRateActionSheet, nav.currentDestination?.id)
    }

    /** The logs row has MainActivity save the app's log to Downloads, naming the screen it was asked from. */
    @Test
    fun logsAreSavedToDownloads() {
        open().itemLogs.root.performClick()
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "quarolia_logs.txt")
        NavHostActivity.idleUntil { saved.exists() }
        assertTrue(saved.readText().contains("Download logs from settings screen"))
    }
}
