package com.quarolia.feature_settings.view

import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.android.encrypt.cloud.FakeAndroidKeyStore
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.StopKoinRule
import com.quarolia.android.encrypt.cloud.StubServerRule
import com.quarolia.android.encrypt.cloud.StubSession
import android.hardware.biometrics.BiometricManager
import com.quarolia.actionsheets.proxy
import com.quarolia.domain.interfaces.biometric.AndroidBiometricManager
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.feature_settings.databinding.FragmentSettingsBinding
import com.quarolia.domain.repository.SettingsRepository
import com.quarolia.domain.usecase.token.GetRemoteCurrentUserUseCase
import com.quarolia.feature_settings.view.autolock.AutoLockSheet
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import com.quarolia.domain.usecase.legal.GetPrivacyPolicyLinkUseCase
import com.quarolia.domain.usecase.legal.GetTermsOfServiceLinkUseCase
import com.quarolia.domain.usecase.links.GetNaDashboardLinkUrlUseCase
import com.quarolia.domain.usecase.settings.IsMFAProcessStartedUseCase
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

/** §11 on the settings screen (load, biometrics, MFA, screenshots with §12.4, auto-lock, account, help and legal links), for a signed-in, unlocked account against stubs/server. */
@RunWith(AndroidJUnit4::class)
class SettingsFragmentTest {
    companion object {
        @JvmStatic @BeforeClass
        fun keystore() = FakeAndroidKeyStore.install()
    }

    @get:Rule
    val koin = StopKoinRule()

    @get:Rule
    val stub = StubServerRule()

    private lateinit var activity: NavHostActivity

    private val settings get() = GlobalContext.get().get<SettingsRepository>()

    @Before
    fun signIn() {
        activity = NavHostActivity.start()
        val nav = activity.host.navController
        NavHostActivity.idleUntil { nav.currentDestination?.id == R.id.loginFragment }
        runBlocking {
            val identity = StubSession.signedInIdentity(stub.server)
            GlobalContext.get().get<IdentityRepository>().identityUnlock(identity, "secret".toByteArray())
            GetRemoteCurrentUserUseCase()()
        }
        settings.allowScreenCapture(true)
    }

    /** Opens the settings as the drawer does, and waits for them to load. */
    private fun open(): FragmentSettingsBinding {
        activity.runOnUiThread { activity.host.navController.navigate(R.id.settingsFragment) }
        NavHostActivity.idleUntil { fragment()?.binding?.contentLayout?.isVisible == true }
        return fragment()!!.binding
    }

    /** The device as Robolectric's shadow reports it: a strong biometric enrolled, or the hardware with none enrolled
     *  (the shadow answers any other authenticator type as the result). */
    private fun biometrics(enrolled: Boolean) = Shadow.extract<ShadowBiometricManager>(activity.getSystemService(BiometricManager::class.java)).apply {
        setAuthenticatorType(if (enrolled) BiometricManager.Authenticators.BIOMETRIC_STRONG else BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED)
        setCanAuthenticate(enrolled)
    }

    private fun fragment() = activity.host.childFragmentManager.fragments.filterIsInstance<SettingsFragment>().firstOrNull()

    /** The account's settings load: its e-mail, the stored switches and the auto-lock timer. */
    @Test
    fun theAccountsSettingsLoad() {
        val binding = open()
        assertEquals("ann@example.org", binding.userInfo.nameText.text.toString())
        assertTrue(binding.switchTwo.binding.switchView.isChecked)
        assertEquals(settings.isOperationMobileNetworkAllowed(), binding.switchOne.binding.switchView.isChecked)
        assertEquals("5 minutes", binding.itemAutoLock.titleText.text.toString())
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

    /** The auto-lock row opens the sheet; choosing 10 minutes stores it, closes the sheet and shows it on the row. */
    @Test
    fun autoLockTimerIsChosenOnTheSheet() {
        val binding = open()
        binding.itemAutoLock.root.performClick()
        val sheet = { activity.host.childFragmentManager.fragments.filterIsInstance<AutoLockSheet>().firstOrNull() }
        NavHostActivity.idleUntil { sheet()?.view != null }
        sheet()!!.requireView().requireViewById<android.view.View>(R.id.option_text5).performClick()
        NavHostActivity.idleUntil { binding.itemAutoLock.titleText.text.toString() == "10 minutes" && sheet() == null }
        assertEquals(600_000L, settings.getAutoLockTimer())
        assertEquals("10 minutes", binding.itemAutoLock.titleText.text.toString())
        assertEquals(R.id.settingsFragment, activity.host.navController.currentDestination?.id)
    }

    /** With biometric unlock on, its switch turns it off: the setting is cleared and the switch shows it. */
    @Test
    fun biometricUnlockIsTurnedOff() {
        // The device's biometric manager (written with the lock screen); turning biometrics off only clears it.
        if (GlobalContext.get().getOrNull<AndroidBiometricManager>() == null) {
            loadKoinModules(module { single { proxy(AndroidBiometricManager::class.java) { null } } })
        }
        biometrics(enrolled = true)
        settings.enableBiometric(true)
        val switch = open().extraSwitch
        assertTrue(switch.isVisible && switch.binding.switchView.isChecked && switch.binding.switchView.isEnabled)
        switch.binding.switchView.performClick()
        NavHostActivity.idleUntil { !settings.isBiometricEnabled() }
        assertFalse(settings.isBiometricEnabled())
        assertFalse(switch.binding.switchView.isChecked)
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

    /** Turning MFA on opens the web account's security page with a trusted token and the user's id, and marks the process started. */
    @Test
    fun mfaOpensTheAccountSecurityPage() {
        open().switchThree.performClick()
        NavHostActivity.idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val url = shadowOf(activity).nextStartedActivity.dataString!!
        assertTrue(url, url.startsWith("https://account.example/account-settings/account-security/"))
        assertTrue(url, Regex("trusted_pass_token=[^&]+&owner_id=[^&]+&redirect_uri=").containsMatchIn(url))
        assertTrue(GlobalContext.get().get<IsMFAProcessStartedUseCase>()())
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

    /** The account title opens the web account's dashboard. */
    @Test
    fun accountOpensTheDashboard() {
        open().titleText.performClick()
        assertEquals(GlobalContext.get().get<GetNaDashboardLinkUrlUseCase>()(), shadowOf(activity).nextStartedActivity.dataString)
    }
}
