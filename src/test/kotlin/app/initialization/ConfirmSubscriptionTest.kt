/*
 * Starts the app through MainActivity's launch intent while the BillingClient's owned list holds
 * one unacknowledged purchase. It then steps the looper until the purchase is acknowledged and
 * checks the payment request the stub server received. The owned list outlives a single test, so
 * clearStore empties it after each one.
 */
package app.initialization

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.quarolia.android.encrypt.cloud.App
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.android.encrypt.cloud.activity.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** 14.3: a store purchase left unacknowledged is confirmed with the backend at the app's start, then acknowledged in the store. */
@RunWith(AndroidJUnit4::class)
class ConfirmSubscriptionTest : ServerTest() {
    /**
     * Runs after every test, so a purchase added here is not still owned in the next test's store.
     */
    @After
    fun clearStore() = BillingClient.owned.clear()

    @Test
    fun aPendingPurchaseIsConfirmedAndAcknowledged() {
        runBlocking { StubSession.signedInIdentity(stub.server) }
        BillingClient.owned += Purchase("monthly", "token-1", isAcknowledged = false)
        val app = ApplicationProvider.getApplicationContext<App>()
        Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        // The assertion below repeats this condition, so the test fails plainly if the wait ended
        // without it.
        NavHostActivity.idleUntil { BillingClient.owned.single().isAcknowledged }
        assertEquals(true, BillingClient.owned.single().isAcknowledged)
        // The expected body holds "monthly" under token, not "token-1". The whole list is compared
        // as a string, so a second request or a different key order also fails.
        assertEquals("""[{"token":"monthly","payment_id":"google_play_store"}]""", stub.server.paymentRequests().toString())
    }
}
