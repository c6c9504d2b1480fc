package com.quarolia.feature_recovery.ui

import android.content.ClipboardManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.fragment.app.DialogFragment
import com.quarolia.actionsheets.descendants
import com.quarolia.actionsheets.title
import com.quarolia.feature_home.ui.groups.group.runUntil
import com.quarolia.feature_home.ui.row
import com.quarolia.ui.customview.ActionSheetRowView
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import com.quarolia.android.encrypt.cloud.activity.MainActivity
import com.quarolia.domain.usecase.lockers.GetRemoteLockersUseCase
import com.quarolia.feature_home.ui.MyLockersFragment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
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
import com.quarolia.ui.customview.CopyEditText
import com.quarolia.ui.customview.ProgressButton
import com.quarolia.ui.customview.password.PasswordEditText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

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

    /** 13.1 + 13.2 (and 11.16, copying the key), then 2.3 for the new account: from the app's start, Log in through the hosted
     *  form, whose redirect the system hands back to MainActivity; the account without keys creates its master password
     *  (differing entries show the mismatch and keep the button off), its recovery key's confirmation creates the identity,
     *  and the first locker made through My lockers' Add is listed and stored, under the root folder the app made; 6.1 from
     *  there, with no other tab opened: the locker's sheet offers Share (My lockers' start loaded the user and sharing flags),
     *  which opens the access list. */
    @Test
    fun newAccountCreatesItsMasterPasswordRecoveryKeyAndFirstLocker() {
        val main = StubSession.signInThroughTheApp()
        val nav = { (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController }
        NavHostActivity.idleUntil { nav().currentDestination?.id == R.id.createMasterPasswordFragment }
        fun type(id: Int, text: String) = main.requireViewById<PasswordEditText>(id).editText.setText(text)
        fun button(id: Int) = main.requireViewById<ProgressButton>(id)
        type(R.id.password_input, "correct horse battery")
        type(R.id.confirm_password_input, "correct horse batter")
        val hint = main.requireViewById<TextView>(R.id.hint_text)
        assertEquals(View.VISIBLE, hint.visibility)
        assertEquals(main.getString(R.string.password_rule_not_matching), hint.text.toString())
        assertFalse(button(R.id.submit_button).isEnabled)

        type(R.id.confirm_password_input, "correct horse battery")
        button(R.id.submit_button).requireViewById<View>(R.id.button).performClick()
        NavHostActivity.idleUntil { nav().currentDestination?.id == R.id.generateRecoveryKeyFragment }
        val key = main.requireViewById<CopyEditText>(R.id.recovery_key_text).text
        assertTrue(key, key.matches(Regex("[A-Z2-7]{30}")))
        // 11.16: the field's copy button puts the key (without its grouping spaces) on the clipboard.
        main.requireViewById<CopyEditText>(R.id.recovery_key_text).requireViewById<View>(R.id.id_back).performClick()
        assertEquals(key, main.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString())
        main.requireViewById<View>(R.id.confirm_check_box).performClick()
        button(R.id.submit_button).requireViewById<View>(R.id.button).performClick()
        NavHostActivity.idleUntil { nav().currentDestination?.id == R.id.myLockerFragment }

        // 2.3: My lockers' Add asks for the name; the locker is listed and on the server.
        val myLockers = { (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.fragments.filterIsInstance<MyLockersFragment>().single() }
        NavHostActivity.idleUntil { myLockers().viewModel.getState().isItemsLoaded }
        shadowOf(main).clickMenuItem(R.id.add)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.input_field)!!.setText("Papers")
        dialog.findViewById<View>(R.id.decline_button)!!.performClick()
        NavHostActivity.idleUntil { myLockers().contentAdapter.currentList.isNotEmpty() }
        assertEquals(listOf("Papers"), myLockers().contentAdapter.currentList.map { it.contentItemFlow.value.title })
        assertEquals(listOf("Papers"), runBlocking { GlobalContext.get().get<GetRemoteLockersUseCase>()() }.lockers.map { it.title })
        runBlocking { IdentityUnlockUseCase()(GetRemoteIdentityUseCase()()!!, "correct horse battery".toByteArray()) }

        // 6.1 without another tab opened: the locker's more button opens its sheet, which offers Share; Share opens the access list.
        main.runUntil { main.row("Papers") != null }
        main.row("Papers")!!.children.last { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        val rows = { myLockers().parentFragmentManager.fragments.mapNotNull { (it as? DialogFragment)?.dialog?.window?.decorView }
            .flatMap { it.descendants() }.filterIsInstance<ActionSheetRowView>().filter { it.isShown } }
        NavHostActivity.awaitUntil({ rows().map { it.title() } }) { rows().any { it.title() == main.getString(R.string.action_cancel) } }
        rows().single { it.title() == main.getString(R.string.action_share) }.getChildAt(0).performClick()
        NavHostActivity.awaitUntil({ nav().currentDestination }) { nav().currentDestination?.id == R.id.selreMexFragment }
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
