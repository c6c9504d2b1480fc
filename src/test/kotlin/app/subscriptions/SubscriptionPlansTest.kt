package app.subscriptions

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.services.ApiHosts
import app.subscription.billing.SubscriptionAction
import app.subscriptions.viewmodel.SubscriptionPlansViewModel
import billing.SubscriptionStatus
import android.widget.TextView
import androidx.core.view.isVisible
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.quarolia.android.encrypt.cloud.App
import com.quarolia.android.encrypt.cloud.AppTest
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.domain.interfaces.navigation.NotificationsNavigation
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.feature_subscriptions.databinding.FragmentSubscriptionPlansBinding
import com.quarolia.feature_subscriptions.ui.SubscriptionPlansFragment
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.stubs.server.Account
import com.quarolia.stubs.server.StubServer
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

@RunWith(AndroidJUnit4::class)
class SubscriptionPlansTest : AppTest() {
    private val server = StubServer.start(
        account = Account("ann@example.org"),
        plans = listOf(plan(1, "monthly", 4.99, "month"), plan(2, "annual", 47.88, "year")),
    )

    private fun plan(id: Int, identifier: String, cost: Double, unit: String) = buildJsonObject {
        put("id", id); put("type", "premium"); put("title", identifier); put("description", "")
        put("cost", cost); put("currency", "USD"); put("identifier", identifier); put("active", true)
        put("frequency_interval", 1); put("frequency_unit", unit); put("platform", "android")
        putJsonObject("quota") { put("quota", "1 TB"); put("identifier", "premium") }
    }

    @After
    fun stop() {
        BillingClient.catalog.clear()
        BillingClient.owned.clear()
        server.stop()
    }

    /** 14.1: opening the plans screen lists the backend's plans, each with its saving on the cheapest plan's monthly price. */
    @Test
    fun plansListedWithBestOffer() = runBlocking {
        ApiHosts.apiUrl = server.baseUrl
        ApplicationProvider.getApplicationContext<App>()
        StubSession.signedInIdentity(server)
        val viewModel = GlobalContext.get().get<SubscriptionPlansViewModel>()
        viewModel.process(SubscriptionAction.Close)
        NavHostActivity.idleUntil { viewModel.state.stateStatus == SubscriptionStatus.Loaded }
        val plans = viewModel.state.plans
        assertEquals(listOf("monthly", "annual"), plans.map { it.identifier })
        // the annual plan costs 47.88 * 30 / 365 a month, about 21 % less than the monthly one
        assertEquals(0f, plans[0].bestOfferNormalizedCost, 0.001f)
        assertEquals(0.2114f, plans[1].bestOfferNormalizedCost, 0.001f)
    }

    /** 14.1 and 14.2 from the app: the plans screen lists the plans the store sells at its prices; buying one the store does not take payment for confirms nothing. */
    @Test
    fun plansScreenListsPlansAndAnUnpaidPurchaseChangesNothing() = runBlocking {
        BillingClient.catalog += listOf(SkuDetails("monthly", "4.99", "USD"), SkuDetails("annual", "47.88", "USD"))
        val fragment = openPlans(server) { (it.binding().recyclerView.adapter?.itemCount ?: 0) > 0 }
        val binding = fragment.binding()
        fun rows() = (0 until binding.recyclerView.childCount).map { binding.recyclerView.getChildAt(it) }
            .map { row -> row.findViewById<TextView>(R.id.plan_footnote_text)!!.text.toString() }

        // the monthly tab is first
        assertEquals(listOf("4.99 USD / Monthly"), rows())
        binding.tabLayout.getTabAt(1)!!.select()
        NavHostActivity.idleUntil { rows() == listOf("47.88 USD / Annual") }
        assertEquals(listOf("47.88 USD / Annual"), rows())

        // picking the monthly plan and buying it: the store takes no payment, so nothing goes to the backend to confirm
        binding.tabLayout.getTabAt(0)!!.select()
        NavHostActivity.idleUntil { rows() == listOf("4.99 USD / Monthly") }
        binding.recyclerView.getChildAt(0).performClick()
        assertTrue(binding.button.isEnabled)
        binding.button.performClick()
        NavHostActivity.idleUntil { false }
        val state = fragment.viewModel.state
        assertEquals(SubscriptionStatus.Loaded, state.stateStatus)
        assertEquals(null, state.receipt)
        assertTrue(binding.button.isEnabled)
    }

    /** 14.2: a plan the store takes payment for (only a test has it do so) is confirmed with the backend, then acknowledged. */
    @Test
    fun aPaidPlanIsConfirmedAndAcknowledged() = runBlocking {
        BillingClient.catalog += SkuDetails("monthly", "4.99", "USD")
        BillingClient.nextPurchase = Purchase("monthly", "token-2", isAcknowledged = false)
        val fragment = openPlans(server) { (it.binding().recyclerView.adapter?.itemCount ?: 0) > 0 }
        fragment.binding().recyclerView.getChildAt(0).performClick()
        fragment.binding().button.performClick()
        NavHostActivity.idleUntil { BillingClient.owned.single().isAcknowledged }
        assertTrue(BillingClient.owned.single().isAcknowledged)
        // the handler sends the purchase's product as its receipt
        assertEquals("""[{"token":"monthly","payment_id":"google_play_store"}]""", server.paymentRequests().toString())
    }

    /** 14.1: with no plans from the backend the screen shows its error state instead of an empty list. */
    @Test
    fun noPlansShowTheErrorState() = runBlocking {
        val empty = StubServer.start(account = Account("ann@example.org"), plans = emptyList())
        try {
            val binding = openPlans(empty) { it.binding().state.root.isVisible }.binding()
            assertTrue(binding.state.root.isVisible)
            assertFalse(binding.recyclerView.isVisible)
        } finally {
            empty.stop()
        }
    }

    /** Signs ann in and unlocks her, then opens the plans screen the way the app does; waits until [ready]. */
    private suspend fun openPlans(server: StubServer, ready: (SubscriptionPlansFragment) -> Boolean): SubscriptionPlansFragment {
        ApiHosts.apiUrl = server.baseUrl
        ApplicationProvider.getApplicationContext<App>()
        val ann = StubSession.signedInIdentity(server)
        GlobalContext.get().get<IdentityRepository>().identityUnlock(ann, "secret".toByteArray())
        val activity = NavHostActivity.start()
        GlobalContext.get().get<NotificationsNavigation>().navigateToSubscriptionPlans()
        fun fragment() = activity.host.childFragmentManager.primaryNavigationFragment as? SubscriptionPlansFragment
        NavHostActivity.idleUntil { fragment()?.view != null && ready(fragment()!!) }
        assertEquals(R.id.subscriptionPlansFragment, activity.host.navController.currentDestination?.id)
        return fragment()!!
    }

    private fun SubscriptionPlansFragment.binding() = FragmentSubscriptionPlansBinding.bind(requireView())
}
