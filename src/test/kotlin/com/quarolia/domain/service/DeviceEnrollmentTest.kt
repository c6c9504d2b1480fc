/*
 * Checks that the device record the stub server keeps for the signed-in account is sent again each
 * time the app's real-time channel connects. The test signs in, launches MainActivity from its
 * launcher intent and polls the server's device map, keyed by the settings' device identifier,
 * until a record with a biometric field appears. It checks the record's name, push token and a
 * false flag. It then turns biometric unlock on and calls onAvailable on every network callback
 * the app registered, and waits for a second upload whose flag is true.
 */
package com.quarolia.domain.service

import android.content.Context
import android.net.ConnectivityManager
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.android.encrypt.cloud.App
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.android.encrypt.cloud.activity.MainActivity
import com.quarolia.domain.repository.SettingsRepository
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

/** §12.10: each time the real-time channel connects (the lock screen, then the network coming back) the device record on
 *  the server is sent again with the biometric enrolment as this device now has it. */
@RunWith(AndroidJUnit4::class)
class DeviceEnrollmentTest : ServerTest() {
    @Test
    fun connectingKeepsTheDeviceRecordCurrent() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // The session exists before the activity is built, so the launch starts signed in rather
        // than at login.
        runBlocking { StubSession.signedInIdentity(stub.server) }
        val activity = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        // The lock screen's first text view fills only once the account is loaded, so this wait
        // keeps the later lookups from running early.
        NavHostActivity.idleUntil { activity.findViewById<TextView>(R.id.firstTextView)?.text?.isNotEmpty() == true }
        val settings = GlobalContext.get().get<SettingsRepository>()
        // Yields null while the server has no record for this device or the record lacks the
        // field, so the first wait below lasts until the first upload lands.
        val enrolled = { stub.server.devices("ann@example.org")[settings.getDeviceIdentifier()]?.get("biometric_enrollment")?.jsonPrimitive?.boolean }
        NavHostActivity.awaitUntil { enrolled() != null }
        val device = stub.server.devices("ann@example.org").getValue(settings.getDeviceIdentifier())
        assertEquals(android.os.Build.DEVICE, device.getValue("device_name").jsonPrimitive.content)
        assertTrue(device.getValue("pns_token").jsonPrimitive.content.isNotEmpty())
        // Nothing has enabled biometrics yet, so the first upload must report false.
        assertEquals(false, enrolled())

        // Biometric unlock turned on; the network comes back and the channel connects again.
        settings.enableBiometric(true)
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The Robolectric shadow exposes the registered callbacks, and calling onAvailable on each
        // stands in for the network coming back without any real connectivity change.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        // The flag can only become true through a fresh upload made after the setting changed,
        // which shows that the reconnect re-sent the record.
        NavHostActivity.awaitUntil { enrolled() == true }
    }
}
