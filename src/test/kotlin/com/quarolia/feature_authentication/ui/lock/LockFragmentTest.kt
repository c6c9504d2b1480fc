package com.quarolia.feature_authentication.ui.lock

import android.view.View
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.ui.customview.ProgressButton
import com.quarolia.ui.customview.password.PasswordEditText
import com.quarolia.domain.usecase.token.GetCurrentSessionTokenUseCase
import com.quarolia.domain.repository.SettingsRepository
import com.quarolia.domain.dao.IdentityDao
import org.junit.Assert.assertNull
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** §1.8–1.12: a signed-in account whose identity is on the server starts at the lock screen; its master password opens My lockers, a wrong one shows the error; the links lead to the master-password reset and, logged out, to the login screen, and close the app; biometric unlock with nothing stored for it is turned off. */
@RunWith(AndroidJUnit4::class)
class LockFragmentTest : ServerTest() {
    private lateinit var activity: NavHostActivity
    private val nav get() = activity.host.navController

    /** Signs in with an identity (master password "secret", see StubSession) and starts the app: the splash leads to the lock screen. */
    private fun startLocked() {
        runBlocking { StubSession.signedInIdentity(stub.server) }
        activity = NavHostActivity.start()
        waitFor(R.id.lockFragment)
        // the screen names the signed-in account once the user and identity are loaded
        val email = activity.requireViewById<TextView>(R.id.firstTextView)
        NavHostActivity.idleUntil { email.text.isNotEmpty() }
        assertEquals("ann@example.org", email.text.toString())
    }

    private fun waitFor(destination: Int) {
        NavHostActivity.idleUntil { nav.currentDestination?.id == destination }
        assertEquals(destination, nav.currentDestination?.id)
    }

    private fun unlockWith(password: String) {
        val submit = activity.requireViewById<ProgressButton>(R.id.submitButton)
        activity.requireViewById<PasswordEditText>(R.id.passwordField).editText.setText(password)
        assertTrue(submit.isEnabled)
        submit.requireViewById<View>(R.id.button).performClick()
    }

    @Test
    fun masterPasswordOpensMyLockers() {
        startLocked()
        unlockWith("secret")
        waitFor(R.id.myLockerFragment)
    }

    @Test
    fun wrongPasswordShowsTheError() {
        startLocked()
        unlockWith("not the secret")
        val error = activity.requireViewById<TextView>(R.id.lockSecondTextView)
        NavHostActivity.idleUntil { error.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(activity.getString(R.string.lock_wrong_password), error.text.toString())
        assertTrue(activity.requireViewById<PasswordEditText>(R.id.passwordField).editText.isActivated)
        assertFalse(activity.requireViewById<ProgressButton>(R.id.submitButton).isEnabled)
        assertEquals(R.id.lockFragment, nav.currentDestination?.id)
    }

    @Test
    fun forgotPasswordLeadsToTheReset() {
        startLocked()
        activity.requireViewById<View>(R.id.lockThirdTextView).performClick()
        waitFor(R.id.resetMasterPasswordFragment)
    }

    @Test
    fun logOutEndsTheSessionAndLeadsToLogin() {
        startLocked()
        activity.requireViewById<View>(R.id.lockFifthTextView).performClick()
        waitFor(R.id.loginFragment)
        assertEquals("", GetCurrentSessionTokenUseCase()())
        // 13.6: the identity, with its master key, leaves the device.
        assertNull(runBlocking { GlobalContext.get().get<IdentityDao>().getIdentity() })
    }

    @Test
    fun closeEndsTheApp() {
        startLocked()
        activity.requireViewById<View>(R.id.lockFourthTextView).performClick()
        assertTrue(activity.isFinishing)
    }

    /** 1.9: biometric unlock turned on, but no master password kept for it on this device: it is turned off and its icon stays hidden. */
    @Test
    fun biometricsWithoutStoredPasswordAreTurnedOff() {
        val settings = GlobalContext.get().get<SettingsRepository>()
        settings.enableBiometric(true)
        startLocked()
        NavHostActivity.idleUntil { !settings.isBiometricEnabled() }
        assertFalse(settings.isBiometricEnabled())
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.lockImageView).visibility)
    }
}
