/*
 * Drives a recovery-key reset in an app that is already unlocked, against the stub server. The
 * test seeds a signed-in identity, launches MainActivity from the launcher intent, unlocks the
 * lock screen and moves to the notifications screen before tapping the drawer entry. A wrong
 * master password must show the lock screen's error; the right one leads to a freshly generated
 * key. After confirmation, the server identity must accept the new key and reject
 * StubSession.RECOVERY_CODE.
 */
package com.quarolia.feature_recovery.ui.recoverykey

import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.android.encrypt.cloud.App
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.android.encrypt.cloud.activity.MainActivity
import com.quarolia.domain.usecase.identity.GetRemoteIdentityUseCase
import com.quarolia.domain.usecase.identity.IdentityValidateRecoveryKeyUseCase
import com.quarolia.ui.customview.CopyEditText
import com.quarolia.ui.customview.ProgressButton
import com.quarolia.ui.customview.password.PasswordEditText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** §13.5 from the drawer of the unlocked app, against stubs/server. */
@RunWith(AndroidJUnit4::class)
class ResetRecoveryKeyTest : ServerTest() {
    /**
     * Assigned inside the test before any helper is used; calling nav or waitFor earlier throws.
     */
    private lateinit var activity: MainActivity
    /**
     * Looks up the NavHostFragment on every read, so it always follows the activity currently
     * assigned.
     */
    private val nav get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /**
     * Asserting after the wait makes a wait that ends elsewhere fail with the id actually reached.
     */
    private fun waitFor(destination: Int) {
        NavHostActivity.idleUntil { nav.currentDestination?.id == destination }
        assertEquals(destination, nav.currentDestination?.id)
    }

    /**
     * ProgressButton wraps a clickable child with id button, and the click goes to that child.
     */
    private fun submit() = activity.requireViewById<ProgressButton>(R.id.submit_button).requireViewById<View>(R.id.button).performClick()

    /** A wrong master password is refused with the lock screen's message; the right one shows a new recovery key which, confirmed, replaces the old one. */
    @Test
    fun masterPasswordLeadsToANewRecoveryKey() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // The identity exists on the server before the activity is built, and the test then
        // expects the launch to stop at the lock screen.
        runBlocking { StubSession.signedInIdentity(stub.server) }
        activity = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        waitFor(R.id.lockFragment)
        // The account label fills in after arrival, so the password is entered only once it shows.
        NavHostActivity.idleUntil { activity.requireViewById<TextView>(R.id.firstTextView).text.isNotEmpty() }
        activity.requireViewById<PasswordEditText>(R.id.passwordField).editText.setText("secret")
        activity.requireViewById<ProgressButton>(R.id.submitButton).requireViewById<View>(R.id.button).performClick()
        waitFor(R.id.myLockerFragment)
        nav.navigate(R.id.notificationsFragment)
        waitFor(R.id.notificationsFragment)

        // The drawer's "Reset recovery key", whose callback the screen set.
        activity.binding.primaryLabel.performClick()
        waitFor(R.id.resetRecoveryKeyFragment)
        // Masking with FLAG_NOT_TOUCHABLE gives 0 only when the flag is clear, that is, the reset
        // screen's window accepts touches.
        assertEquals(0, activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        val password = activity.requireViewById<PasswordEditText>(R.id.password_input).editText
        password.setText("wrong")
        submit()
        val error = activity.requireViewById<TextView>(R.id.description_text)
        NavHostActivity.idleUntil { error.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, error.visibility)
        // The refusal reuses the lock screen's wrong-password string, not a message specific to
        // this screen.
        assertEquals(activity.getString(R.string.lock_wrong_password), error.text.toString())

        password.setText("secret")
        submit()
        waitFor(R.id.generateRecoveryKeyFragment)
        // The key shown before confirming is kept so the server identity can be checked against it
        // afterwards.
        val key = activity.requireViewById<CopyEditText>(R.id.recovery_key_text).text
        assertEquals(0, activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        activity.requireViewById<View>(R.id.confirm_check_box).performClick()
        submit()
        waitFor(R.id.myLockerFragment)
        runBlocking {
            val identity = GetRemoteIdentityUseCase()()!!
            // Validation signals a mismatch by throwing, as the runCatching below relies on, so
            // this call returning normally is the check that the new key was stored.
            IdentityValidateRecoveryKeyUseCase()(identity, key)
            assertTrue(runCatching { IdentityValidateRecoveryKeyUseCase()(identity, StubSession.RECOVERY_CODE) }.isFailure)
        }
    }
}
