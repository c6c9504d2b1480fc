/*
 * Drives the app from its start against the stub server to check that an account whose first
 * identity has no keys is routed to the key migration screen. The test first shapes the server's
 * state (sign-in, then an identity posted with an empty key list), and only then starts the
 * activity and idles until navigation reaches the migration destination. It then checks the e-mail
 * and title shown and that Continue fires a view intent for the migration page.
 */
package com.quarolia.feature_migration.ui

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.domain.interfaces.Preferences
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/** §16.1 from the app's start, against stubs/server. */
@RunWith(AndroidJUnit4::class)
class MigrationFragmentTest : ServerTest() {
    /** An account whose keychain is not yet an identity (its first identity has no keys) is sent from the splash to the key
     *  migration: the screen shows its e-mail, and Continue opens the migration page. */
    @Test
    fun accountWithoutIdentityKeysIsSentToTheKeyMigration() {
        StubSession.signIn(stub.server)
        // The token is the one the sign-in just stored, so the sign-in must come first.
        val token = GlobalContext.get().get<Preferences>().getString("TOKEN")
        StubSession.call(stub.server, token, "POST", "v2/users/identities", """{"identity_id":"id-old","keys":[]}""")
        runBlocking { StubSession.signedInIdentity(stub.server) }

        val activity = NavHostActivity.start()
        val nav = activity.host.navController
        NavHostActivity.idleUntil { nav.currentDestination?.id == R.id.migrationFragment }
        assertEquals(R.id.migrationFragment, nav.currentDestination?.id)
        val email = activity.requireViewById<TextView>(R.id.name_text)
        // The e-mail is filled in after the screen appears, so the test waits for non-empty text
        // before comparing it.
        NavHostActivity.idleUntil { email.text.isNotEmpty() }
        assertEquals("ann@example.org", email.text.toString())
        assertEquals(activity.getString(R.string.hint_migration_recovery_key), activity.requireViewById<TextView>(R.id.migration_title).text.toString())

        activity.requireViewById<TextView>(R.id.update_button).performClick()
        // Robolectric records the started activity instead of launching it, and
        // nextStartedActivity returns that recorded intent.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse(activity.getString(R.string.url_flow_master_key_migration)), opened.data)
    }
}
