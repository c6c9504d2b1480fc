package com.quarolia.feature_recovery.ui

import android.content.ClipboardManager
import android.view.View
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.domain.usecase.identity.CreateIdentityUseCase
import com.quarolia.domain.usecase.identity.GetRemoteIdentityUseCase
import com.quarolia.domain.usecase.identity.IdentityUnlockUseCase
import com.quarolia.domain.usecase.token.GetRemoteCurrentUserUseCase
import com.quarolia.ui.customview.CopyEditText
import com.quarolia.ui.customview.ProgressButton
import com.quarolia.ui.customview.password.PasswordEditText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** §13.1–13.4 on the screens, from the app's start, against stubs/server. */
@RunWith(AndroidJUnit4::class)
class RecoveryScreensTest : ServerTest() {
    private lateinit var activity: NavHostActivity
    private val nav get() = activity.host.navController

    /** Starts the app and waits for [destination]. */
    private fun start(destination: Int) {
        activity = NavHostActivity.start()
        NavHostActivity.idleUntil { nav.currentDestination?.id == destination }
        assertEquals(destination, nav.currentDestination?.id)
    }

    private fun type(id: Int, text: String) {
        when (val view = activity.requireViewById<View>(id)) {
            is PasswordEditText -> view.editText.setText(text)
            is TextView -> view.setText(text)
        }
    }

    private fun button(id: Int) = activity.requireViewById<ProgressButton>(id)

    private fun click(id: Int) = button(id).requireViewById<View>(R.id.button).performClick()

    private fun waitFor(destination: Int) {
        NavHostActivity.idleUntil { nav.currentDestination?.id == destination }
        assertEquals(destination, nav.currentDestination?.id)
    }

    /** 13.1 + 13.2 (and 11.16, copying the key): a signed-in account without keys creates its master password; differing entries show the mismatch and keep the button off; matching ones lead to the new recovery key, whose confirmation creates the identity. */
    @Test
    fun createMasterPasswordThenShowRecoveryKey() {
        start(R.id.loginFragment)
        StubSession.signIn(stub.server)
        runBlocking { GetRemoteCurrentUserUseCase()() }
        // where the splash sends a signed-in account without keys (after fetching the user)
        activity.runOnUiThread { nav.navigate(R.id.createMasterPasswordFragment) }
        waitFor(R.id.createMasterPasswordFragment)
        type(R.id.password_input, "correct horse battery")
        type(R.id.confirm_password_input, "correct horse batter")
        val hint = activity.requireViewById<TextView>(R.id.hint_text)
        assertEquals(View.VISIBLE, hint.visibility)
        assertEquals(activity.getString(R.string.password_rule_not_matching), hint.text.toString())
        assertFalse(button(R.id.submit_button).isEnabled)

        type(R.id.confirm_password_input, "correct horse battery")
        assertTrue(button(R.id.submit_button).isEnabled)
        click(R.id.submit_button)
        waitFor(R.id.generateRecoveryKeyFragment)

        val key = activity.requireViewById<CopyEditText>(R.id.recovery_key_text).text
        assertTrue(key, key.matches(Regex("[A-Z2-7]{30}")))
        // 11.16: the field's copy button puts the key (without its grouping spaces) on the clipboard.
        activity.requireViewById<CopyEditText>(R.id.recovery_key_text).requireViewById<View>(R.id.id_back).performClick()
        assertEquals(key, activity.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString())
        activity.requireViewById<View>(R.id.confirm_check_box).performClick()
        click(R.id.submit_button)
        waitFor(R.id.myLockerFragment)
        runBlocking {
            val identity = GetRemoteIdentityUseCase()()
            assertNotNull(identity)
            IdentityUnlockUseCase()(identity!!, "correct horse battery".toByteArray())
        }
    }

    /** 13.3 + 13.4: a wrong recovery key shows the error; the right one leads to the new master password, which then unlocks the identity. */
    @Test
    fun recoveryKeyResetsTheMasterPassword() {
        start(R.id.loginFragment)
        runBlocking {
            val id = StubSession.signedInIdentity(stub.server).identityId
            CreateIdentityUseCase()("old master".toByteArray(), ByteArray(16) { 3 }, id, "ABCDEFGHIJ")
        }
        activity.runOnUiThread { nav.navigate(R.id.action_lock_to_reset_master_password) }
        waitFor(R.id.resetMasterPasswordFragment)

        type(R.id.text_input, "zzzzzzzzzz")
        click(R.id.submit_button)
        val description = activity.requireViewById<TextView>(R.id.description_text)
        NavHostActivity.idleUntil { description.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.wrong_reset_key_invalid_master_key), description.text.toString())

        type(R.id.text_input, "abcdefghij")
        assertEquals("ABCDE FGHIJ", activity.requireViewById<TextView>(R.id.text_input).text.toString())
        click(R.id.submit_button)
        waitFor(R.id.resetNewMasterPasswordFragment)

        type(R.id.password_input, "new master password")
        type(R.id.confirm_password_input, "new master password")
        click(R.id.submit_button)
        waitFor(R.id.myLockerFragment)
        runBlocking { IdentityUnlockUseCase()(GetRemoteIdentityUseCase()()!!, "new master password".toByteArray()) }
    }

    /** 13.1's rules: the hint names the first rule the two entries break and the button stays off until none is broken;
     *  the meter rates the password by its length, digits only, and how many kinds of character it mixes. */
    @Test
    fun masterPasswordRulesAreChecked() {
        start(R.id.loginFragment)
        StubSession.signIn(stub.server)
        activity.runOnUiThread { nav.navigate(R.id.createMasterPasswordFragment) }
        waitFor(R.id.createMasterPasswordFragment)
        val hint = activity.requireViewById<TextView>(R.id.hint_text)
        val meter = activity.requireViewById<TextView>(R.id.strength_label)
        for ((password, rule, strength) in listOf(
            Triple("Short 1", R.string.password_rule_too_short, R.string.password_strength_very_weak),
            Triple("1234567890", R.string.password_rule_only_digits, R.string.password_strength_very_weak),
            Triple("ann@example.org", R.string.password_rule_contains_email, R.string.password_strength_medium),
            Triple("abcdefghijk", null, R.string.password_strength_weak),
            Triple("Correct horse 9", null, R.string.password_strength_very_strong),
        )) {
            type(R.id.password_input, password)
            type(R.id.confirm_password_input, password)
            assertEquals(password, rule?.let { activity.getString(it) }, hint.text.toString().takeIf { hint.visibility == View.VISIBLE })
            assertEquals(password, rule == null, button(R.id.submit_button).isEnabled)
            assertEquals(password, activity.getString(strength), meter.text.toString())
        }
        type(R.id.confirm_password_input, "")
        assertEquals(activity.getString(R.string.password_rule_empty), hint.text.toString())
        assertFalse(button(R.id.submit_button).isEnabled)
    }
}
