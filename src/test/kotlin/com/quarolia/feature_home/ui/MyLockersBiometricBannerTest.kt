/*
 * Drives the biometric banner on My lockers under Robolectric, with CryptoBiometricPrompt standing
 * in for the system prompt. The biometric manager's shadow is set to report a strong
 * authenticator, and the app navigates to My lockers. The banner is then tapped twice through
 * enterMasterPassword. The wrong password must bring up the refusal text and leave the banner in
 * place. The right one must leave biometric unlock off until the pending prompt is released with
 * succeed. After that, the setting turns on, a biometric key exists and the banner hides.
 */
package com.quarolia.feature_home.ui

import android.hardware.biometrics.BiometricManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.navigation.NavigationDirections
import com.quarolia.actionsheets.descendants
import com.quarolia.actionsheets.signInUnlocked
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.NavHostActivity.Companion.awaitUntil
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.domain.interfaces.biometric.AndroidBiometricManager
import com.quarolia.domain.usecase.settings.IsBiometricEnabledUseCase
import com.quarolia.feature_biometrics.ui.CryptoBiometricPrompt
import com.quarolia.ui.customview.ProgressButton
import navigator.AppNavigator
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowDialog

/** 2.25 and 12.7: on My lockers the biometric banner turns biometric unlock on: the master password asked for is checked, then kept behind the prompt. */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [CryptoBiometricPrompt::class])
class MyLockersBiometricBannerTest : ServerTest() {
    /**
     * signInUnlocked is applied to the stub server before each test, so the session exists before
     * the activity is started.
     */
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
        // This is a lambda rather than a value, so the primary navigation fragment is looked up
        // afresh on each call. It is null until navigation has produced a MyLockersFragment.
        val fragment = { activity.host.childFragmentManager.primaryNavigationFragment as? MyLockersFragment }
        // The view is checked first because binding is only read once the fragment has a view.
        awaitUntil { fragment()?.view != null && fragment()!!.binding.banner.root.isVisible }

        // The banner asks for the master password: a wrong one is refused and the banner stays.
        enterMasterPassword(fragment()!!, "guess")
        // The refusal is found by scanning every TextView under the activity's decor view for the
        // exact text.
        awaitUntil { activity.window.decorView.descendants().any { (it as? TextView)?.text?.toString() == "Wrong master password" } }
        assertTrue(fragment()!!.binding.banner.root.isVisible)
        // The right one is kept under the device's key once the prompt is passed.
        enterMasterPassword(fragment()!!, "secret")
        // This check comes before the prompt is passed: a correct password alone does not yet turn
        // the setting on.
        assertFalse(GlobalContext.get().get<IsBiometricEnabledUseCase>()())
        // succeed throws while no prompt is pending, so runCatching makes each attempt false until
        // the app has called authenticate. The call that succeeds delivers the result on the app's
        // executor.
        awaitUntil { runCatching { CryptoBiometricPrompt.succeed() }.isSuccess }
        awaitUntil { GlobalContext.get().get<IsBiometricEnabledUseCase>()() }
        assertTrue(GlobalContext.get().get<AndroidBiometricManager>().isBiometricCreated())
        assertFalse(fragment()!!.binding.banner.root.isVisible)
    }

    /**
     * The latest dialog is remembered before the tap, so the wait can tell a newly shown dialog
     * from one an earlier call left behind. The dialog must hold exactly one EditText and one
     * ProgressButton, or single throws.
     */
    private fun enterMasterPassword(fragment: MyLockersFragment, password: String) {
        val before = ShadowDialog.getLatestDialog()
        fragment.binding.banner.root.performClick()
        awaitUntil { ShadowDialog.getLatestDialog().let { it != before && it?.isShowing == true } }
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        dialog.descendants().filterIsInstance<EditText>().single().setText(password)
        dialog.descendants().filterIsInstance<ProgressButton>().single().performClick()
    }
}
