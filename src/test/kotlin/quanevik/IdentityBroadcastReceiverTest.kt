/*
 * Tests how an open, unlocked app reacts to a local broadcast about an identity update.
 * MainActivity is built through Robolectric from the launch intent, unlocked by typing the
 * password on the lock screen, and checked to reach My lockers. The same broadcast is then sent
 * twice. The first time, the identity on the server is unchanged, and the destination is expected
 * to stay. Before the second send, a key's salt is changed on the server, and the destination is
 * expected to become the lock screen.
 */
package quanevik

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.android.encrypt.cloud.App
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.android.encrypt.cloud.activity.MainActivity
import com.quarolia.domain.model.notifications.Attributes
import com.quarolia.domain.model.notifications.Event
import com.quarolia.domain.model.notifications.EventType
import com.quarolia.domain.model.notifications.Message
import com.quarolia.domain.model.notifications.MessageData
import com.quarolia.ui.customview.ProgressButton
import com.quarolia.ui.customview.password.PasswordEditText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** §12.6: unlocked on My lockers, an identity_update event leaves the app open while the identity is unchanged, and
 *  locks it once the identity's keys changed on another device. */
@RunWith(AndroidJUnit4::class)
class IdentityBroadcastReceiverTest : ServerTest() {
    @Test
    fun identityChangedElsewhereLocksTheApp() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val ann = runBlocking { StubSession.signedInIdentity(stub.server) }
        // Started from the package's launch intent, as a launcher would start it; setup drives the
        // activity's lifecycle up to resumed.
        val activity = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // The lock screen's text is filled in once it is shown, so typing before then could reach
        // no field.
        NavHostActivity.idleUntil { activity.findViewById<TextView>(R.id.firstTextView)?.text?.isNotEmpty() == true }
        activity.requireViewById<PasswordEditText>(R.id.passwordField).editText.setText("secret")
        // The click goes to the inner button view of the ProgressButton, not to the ProgressButton
        // itself.
        activity.requireViewById<ProgressButton>(R.id.submitButton).requireViewById<View>(R.id.button).performClick()
        NavHostActivity.idleUntil { nav.currentDestination?.id == R.id.myLockerFragment }
        assertEquals(R.id.myLockerFragment, nav.currentDestination?.id)

        // What the MQTT client broadcasts for an identity_update event.
        val update = Intent("com.quarolia.MQTT_MESSAGE_IDENTITY_RECEIVED").putExtra("MQTT_MESSAGE_DATA",
            Message(MessageData(Event(EventType.IDENTITY_UPDATE, Attributes(identityId = ann.identityId)))))
        // Delivered in-process to receivers registered with the local broadcast manager.
        LocalBroadcastManager.getInstance(app).sendBroadcast(update)
        // The condition never holds, so idling runs its full course, and any navigation the
        // broadcast starts has happened before the check.
        NavHostActivity.idleUntil { false }
        assertEquals(R.id.myLockerFragment, nav.currentDestination?.id)

        // Another device of Ann's changes the master password: her key comes back sealed under a new salt.
        val key = ann.keys.first().identityKeyId
        // A fresh token for the account authorizes a PUT that keeps the key id but gives it
        // another salt.
        StubSession.call(stub.server, StubSession.token(stub.server, "ann@example.org"), "PUT", "v3/users/identities",
            """{"identity_id":"${ann.identityId}","keys":[{"identity_key_id":"$key","salt":"bmV3IHNhbHQ="}]}""")
        // The same intent as before is sent again, so only the server-side identity differs
        // between the two sends.
        LocalBroadcastManager.getInstance(app).sendBroadcast(update)
        NavHostActivity.idleUntil { nav.currentDestination?.id == R.id.lockFragment }
        assertEquals(R.id.lockFragment, nav.currentDestination?.id)
    }
}
