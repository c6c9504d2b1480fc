/*
 * Signs in an account whose organization has no keys on the stub server and checks that the app
 * routes it to the finish-setup screen. One test follows the screen's button to an ACTION_VIEW
 * intent for the admin page. It then stores an organization key on the server and cycles the
 * activity through stop and restart, so the splash runs its check again and routes on to creating
 * the master password. The other test checks that the change-account link leads to login.
 */
package com.quarolia.feature_authentication.ui.finish_settings_account

import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.android.encrypt.cloud.App
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.NavHostActivity.Companion.idleUntil
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubServerRule
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.stubs.server.Account
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** §1.7: a business owner whose organization has no keys yet is led by the splash to finish setting up the account. */
@RunWith(AndroidJUnit4::class)
class FinishSettingAccountFragmentTest : ServerTest(StubServerRule(Account("ann@example.org", organization = "acme"))) {
    /** The button opens the admin web page; back in the app with the keys set up there, the splash leads on. */
    @Test
    fun opensAdminPageAndLeadsOnOnceKeysAreSetUp() {
        // The session exists before the activity starts, so the splash finds a signed-in account.
        StubSession.signIn(server)
        // The controller is kept, not just the activity, because the test drives the lifecycle
        // later.
        val controller = Robolectric.buildActivity(NavHostActivity::class.java).setup()
        val activity = controller.get()
        val nav = activity.host.navController
        idleUntil { nav.currentDestination?.id == R.id.finishSettingAccountFragment }
        val email = activity.findViewById<TextView>(R.id.finishSecondTextView)!!
        // The address is filled in asynchronously, so the test waits for it before asserting.
        idleUntil { email.text.toString() == "ann@example.org" }
        assertEquals("ann@example.org", email.text.toString())

        // The application's shadow records the activities started from it, which is where the
        // intent launched by the button turns up.
        val app = shadowOf(ApplicationProvider.getApplicationContext<App>())
        activity.findViewById<TextView>(R.id.button)!!.performClick()
        var started: Intent? = null
        // nextStartedActivity removes each recorded intent as it returns it, so the loop keeps the
        // first non-null one.
        idleUntil { started = app.nextStartedActivity; started != null }
        assertEquals(Intent.ACTION_VIEW, started!!.action)
        assertEquals("https://cloud.vaultapp.example/admin", started!!.dataString)

        // Storing a key record for the organization means the next check after the restart finds
        // the keys set up.
        server.setOrganizationKey("acme", buildJsonObject {
            listOf("encrypted_item_private_key", "encrypted_secret_private_key", "item_public_key", "item_secret_signature",
                "item_signature", "secret_public_key", "secret_signature").forEach { put(it, "cA==") }
            put("organization_uuid", "acme")
            put("uuid", "key-1")
        })
        // Stopping and restarting the activity stands in for leaving to the browser and coming
        // back; the routing is checked again on the way back.
        controller.pause().stop().restart().resume()
        idleUntil { nav.currentDestination?.id == R.id.createMasterPasswordFragment }
        assertEquals(R.id.createMasterPasswordFragment, nav.currentDestination?.id)
    }

    @Test
    fun changeAccountGoesToLogin() {
        StubSession.signIn(server)
        val activity = NavHostActivity.start()
        val nav = activity.host.navController
        idleUntil { nav.currentDestination?.id == R.id.finishSettingAccountFragment }
        // The third text view acts as the change-account link.
        activity.findViewById<TextView>(R.id.thirdTextView)!!.performClick()
        idleUntil { nav.currentDestination?.id == R.id.loginFragment }
        assertEquals(R.id.loginFragment, nav.currentDestination?.id)
    }
}
