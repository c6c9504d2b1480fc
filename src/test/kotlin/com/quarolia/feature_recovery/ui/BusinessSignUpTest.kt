/*
 * Runs two Robolectric tests against a stub server seeded with an organization member account and
 * a second plain account, driving the app from launch through sign-up. Each test first calls
 * signUp, which registers the organization key on the stub server, walks the app's own sign-up
 * flow with a fixed master password and asserts it ends on My lockers. One test stops that
 * activity and launches a fresh MainActivity from the launcher intent, expecting the lock screen
 * and unlocking it with the same password. The other reads back the identity and root folder the
 * app created, adds the account to the second account's group, and checks the group opens empty
 * from Shared lockers.
 */
package com.quarolia.feature_recovery.ui

import android.view.View
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.android.encrypt.cloud.App
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubServerRule
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.android.encrypt.cloud.activity.MainActivity
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.usecase.lockers.GetRemoteLockersUseCase
import com.quarolia.feature_home.ui.groups.group.click
import com.quarolia.feature_home.ui.groups.group.runUntil
import com.quarolia.feature_home.ui.groups.group.selectGroupsTab
import com.quarolia.feature_home.ui.groups.group.texts
import com.quarolia.stubs.server.Account
import com.quarolia.ui.customview.ProgressButton
import com.quarolia.ui.customview.password.PasswordEditText
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

/** A business user's first session (§1.3–1.5, §8.1) from the app's start: her identity and root folder are the ones the app makes. */
@RunWith(AndroidJUnit4::class)
class BusinessSignUpTest : ServerTest(StubServerRule(Account("ann@example.org", organization = "org-1", organizationRole = "user"), listOf(Account("bob@example.org")))) {
    /**
     * Both the sign-up flow and the unlock after restart use this value, so the second test can
     * only reach My lockers if the password chosen at sign-up is the one that unlocks.
     */
    private val password = "correct horse battery"

    /** Log in through the hosted form, the master password typed twice, the recovery key confirmed: My lockers. */
    private fun signUp(): MainActivity {
        // The organization id matches the one given to the stub account in the constructor, and it
        // is registered on the stub server before the app's sign-up flow runs.
        StubSession.organizationKey(stub.server, "org-1")
        val main = StubSession.signUpThroughTheApp(password)
        assertEquals(R.id.myLockerFragment, main.navController.currentDestination?.id)
        return main
    }

    /**
     * Checks that a new activity after restart opens on the lock screen rather than My lockers,
     * and that the password chosen at sign-up unlocks it.
     */
    @Test
    fun herMasterPasswordUnlocksAfterARestart() {
        val first = signUp()
        // Closed, as the system closes it (paused, stopped), then opened again from the launcher.
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(first); callActivityOnStop(first) }
        val app = ApplicationProvider.getApplicationContext<App>()
        // setup() takes the activity through create, start and resume, so the app follows its
        // normal launcher start path.
        val main = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        // The account label is filled in asynchronously, so the test waits for non-empty text
        // before reading it; reading earlier could see an empty field.
        NavHostActivity.idleUntil { main.findViewById<TextView>(R.id.firstTextView)?.text?.isNotEmpty() == true }
        // Destination and label are paired so one assertion reports both when either is wrong.
        assertEquals(R.id.lockFragment to "ann@example.org", main.navController.currentDestination?.id to main.requireViewById<TextView>(R.id.firstTextView).text.toString())
        main.requireViewById<PasswordEditText>(R.id.passwordField).editText.setText(password)
        main.requireViewById<ProgressButton>(R.id.submitButton).requireViewById<View>(R.id.button).performClick()
        // The assertion after the wait reports the destination actually reached if the unlock did
        // not navigate.
        NavHostActivity.idleUntil { main.navController.currentDestination?.id == R.id.myLockerFragment }
        assertEquals(R.id.myLockerFragment, main.navController.currentDestination?.id)
    }

    /**
     * Checks that a group the account joins after sign-up shows in the same session, without a
     * restart.
     */
    @Test
    fun bobsGroupIsListedInHerFirstSession() {
        val main = signUp()
        // The root comes from the lockers the app created during signUp; the !! fails the test if
        // the server returns none.
        val root = runBlocking { GlobalContext.get().get<GetRemoteLockersUseCase>()().root!! }
        val ann = runBlocking { GlobalContext.get().get<IdentityRepository>().getLocalIdentity() }
        // The local identity and the second members of the root folder's two key pairs are handed
        // to the stub, which adds the account to the group.
        StubSession.addToBobsGroup(stub.server, ann, root.rootFolderKeyPair.second, root.rootFolderSecretKeyPair.second)
        main.binding.bottomNavigation.findViewById<View>(R.id.sharedLockersFragment)!!.performClick()
        main.selectGroupsTab()
        main.runUntil { main.texts().contains("Team") }
        main.click("Team")
        // The group screen must show its empty-state text, so the wait proves the group opened
        // with no lockers shared.
        main.runUntil { main.navController.currentDestination?.id == R.id.groupFragment && main.texts().contains("No lockers are shared with this group yet") }
        assertEquals(R.id.groupFragment, main.navController.currentDestination?.id)
    }
}
