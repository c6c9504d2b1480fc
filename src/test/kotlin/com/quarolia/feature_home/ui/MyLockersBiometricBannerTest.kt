package com.quarolia.feature_home.ui

import android.hardware.biometrics.BiometricManager
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.navigation.NavigationDirections
import com.quarolia.actionsheets.descendants
import com.quarolia.actionsheets.signInUnlocked
import com.quarolia.android.encrypt.cloud.FakeAndroidKeyStore
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.StopKoinRule
import com.quarolia.android.encrypt.cloud.StubServerRule
import com.quarolia.domain.interfaces.biometric.AndroidBiometricManager
import com.quarolia.domain.usecase.settings.IsBiometricEnabledUseCase
import com.quarolia.feature_biometrics.ui.CryptoBiometricPrompt
import com.quarolia.ui.customview.ProgressButton
import navigator.AppNavigator
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowDialog

/** 2.25: on My lockers the biometric banner turns biometric unlock on: the master password asked for is kept behind the prompt. */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [CryptoBiometricPrompt::class])
class MyLockersBiometricBannerTest {
    companion object {
        @JvmStatic @BeforeClass
        fun keystore() = FakeAndroidKeyStore.install()
    }

    @get:Rule
    val koin = StopKoinRule()

    @get:Rule
    val stub = StubServerRule()

    @Before
    fun signIn() = signInUnlocked(stub.server)

    @Test
    fun theBannerTurnsBiometricUnlockOn() {
        val activity = NavHostActivity.start()
        // The device has a strong biometric enrolled.
        Shadow.extract<ShadowBiometricManager>(activity.getSystemService(BiometricManager::class.java)).apply {
            setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
            setCanAuthenticate(true)
        }
        GlobalContext.get().get<AppNavigator>().navigate(NavigationDirections.actionGlobalToMyLocker())
        val fragment = { activity.host.childFragmentManager.primaryNavigationFragment as? MyLockersFragment }
        awaitUntil { fragment()?.view != null && fragment()!!.binding.banner.root.isVisible }

        // The banner asks for the master password; once it is given, the prompt keeps it under the device's key.
        fragment()!!.binding.banner.root.performClick()
        awaitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        dialog.descendants().filterIsInstance<EditText>().single().setText("secret")
        dialog.descendants().filterIsInstance<ProgressButton>().single().performClick()
        assertFalse(GlobalContext.get().get<IsBiometricEnabledUseCase>()())
        awaitUntil { runCatching { CryptoBiometricPrompt.succeed() }.isSuccess }
        awaitUntil { GlobalContext.get().get<IsBiometricEnabledUseCase>()() }
        assertTrue(GlobalContext.get().get<AndroidBiometricManager>().isBiometricCreated())
        assertFalse(fragment()!!.binding.banner.root.isVisible)
    }

    private fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "never reached" }
            NavHostActivity.idleUntil { true }
            Thread.sleep(10)
        }
    }
}
