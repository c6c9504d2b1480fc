/*
 * Tests the special-offer sheet against a stub server that sells one annual plan, and against the
 * `BillingClient` catalog. The first test adds the offer to that catalog and names the plan in the
 * SPECIAL_OFFER toggle. It then lets home open the sheet and checks that the store's price is
 * shown. A purchase that pays nothing must leave no receipt and stop the offer from showing again.
 * The second test opens the sheet directly with no store entry and expects the failed state. The
 * catalog is static and shared, so it is cleared after each test to keep one test's entry out of
 * the next.
 */
package com.quarolia.feature_subscriptions.ui.promo

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.home.actions.HomeFragmentDirections
import billing.SubscriptionStatus
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import com.quarolia.actionsheets.signInUnlocked
import com.quarolia.android.encrypt.cloud.AppTest
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.StubServerRule
import com.quarolia.feature_subscriptions.databinding.FragmentSpecialOfferBinding
import app.navigation.NavigationDirections
import com.quarolia.domain.interfaces.FeatureToggle
import com.quarolia.domain.interfaces.FeatureToggleOverrideManager
import com.quarolia.domain.repository.SettingsRepository
import com.quarolia.feature_home.R
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import mvi.StateStatus
import navigator.AppNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowToast

/** 14.4: the special-offer sheet as home opens it shows the store's price of the offer; buying goes to the store, which takes no payment here. */
@RunWith(AndroidJUnit4::class)
class SpecialOfferActionSheetTest : AppTest() {
    /** The backend sells an annual plan, which the special-offer toggle can name. */
    @get:Rule
    val stub = StubServerRule(plans = listOf(buildJsonObject {
        // The plan's cost is 47.88, but the first test expects the store's 23.99. The sheet takes
        // its price from the store, not from this field.
        put("id", 2); put("type", "premium"); put("title", "Annual"); put("description", ""); put("cost", 47.88)
        // This identifier must match both the store entry and the toggle value for the sheet to
        // find the plan.
        put("currency", "USD"); put("identifier", "premium_annual_offer"); put("active", true); put("frequency_interval", 1)
        // The quota "1 TB" is what the sheet's second text is expected to show.
        put("frequency_unit", "year"); put("platform", "android"); putJsonObject("quota") { put("quota", "1 TB"); put("identifier", "premium") }
    }))

    /**
     * The rule has started the stub server before this runs, so `stub.server` is ready.
     */
    @Before
    fun signIn() = signInUnlocked(stub.server)

    /**
     * Clearing after each test leaves the catalog empty for the second test, which relies on no
     * store entry.
     */
    @After
    fun clearStore() = BillingClient.catalog.clear()

    /** A free user whom the toggle offers the annual plan gets the sheet when home starts (My lockers), once. */
    @Test
    fun theOfferShowsTheStorePriceAndAnUnpaidPurchaseConfirmsNothing() {
        // The SKU id matches the plan identifier. Price "23.99" and currency "USD" become the
        // "23.99 USD / Annual" line.
        BillingClient.catalog += SkuDetails("premium_annual_offer", "23.99", "USD")
        // The toggle names the plan, which is what makes home offer it.
        GlobalContext.get().get<FeatureToggleOverrideManager>().overrideStringValue(FeatureToggle.SPECIAL_OFFER.key, "premium_annual_offer")
        val activity = NavHostActivity.start()
        // Home may not land on My lockers at start; the navigation happens only when it did not.
        if (activity.host.navController.currentDestination?.id != R.id.myLockerFragment) {
            GlobalContext.get().get<AppNavigator>().navigate(NavigationDirections.actionGlobalToMyLocker())
        }
        // The fragment list is queried on each call, because the sheet may appear after this
        // point.
        fun sheet() = activity.host.childFragmentManager.fragments.filterIsInstance<SpecialOfferActionSheet>().firstOrNull()
        // The first text stays empty until the store's price arrives, so waiting only for the view
        // would be too early.
        NavHostActivity.idleUntil { sheet()?.view?.let { FragmentSpecialOfferBinding.bind(it).firstText.text.isNotEmpty() } == true }
        val binding = FragmentSpecialOfferBinding.bind(sheet()!!.requireView())
        // The line reads price "23.99", then currency "USD", then plan title "Annual".
        assertEquals("23.99 USD / Annual", binding.firstText.text.toString())
        assertEquals("1 TB", binding.secondText.text.toString())

        // The store takes no payment here, so the click leads only to the failure toast.
        binding.button.performClick()
        NavHostActivity.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The purchase did not go through. Please try again.", ShadowToast.getTextOfLatestToast())
        // The button goes back to "Subscribe", which allows another try.
        assertEquals("Subscribe", binding.button.text)
        // nothing was bought, so nothing went to the backend to confirm
        val state = sheet()!!.viewModel.state
        // Initial status and a null receipt show that nothing reached the backend for
        // confirmation.
        assertEquals(StateStatus.Initial, state.stateStatus)
        assertEquals(null, state.receipt)
        // Once shown, the offer is not offered again, even though nothing was bought.
        assertFalse(GlobalContext.get().get<SettingsRepository>().canShowSpecialOffer())
    }

    @Test
    fun anOfferTheStoreDoesNotSellPutsTheSheetInItsFailedState() {
        // No catalog entry is added in this test, so the store does not sell the identifier it
        // names.
        val activity = NavHostActivity.start()
        GlobalContext.get().get<AppNavigator>().navigate(
            HomeFragmentDirections.ActionHomeFragmentToSpecialOfferActionSheet("premium_annual_offer", 47.88f, "USD", "1 TB", true)
        )
        fun sheet() = activity.host.childFragmentManager.fragments.filterIsInstance<SpecialOfferActionSheet>().firstOrNull()
        NavHostActivity.idleUntil { sheet()?.viewModel?.state?.stateStatus == SubscriptionStatus.Failed }
        assertEquals(SubscriptionStatus.Failed, sheet()!!.viewModel.state.stateStatus)
        NavHostActivity.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The purchase did not go through. Please try again.", ShadowToast.getTextOfLatestToast())
        // With no store price, the first text stays empty.
        assertEquals("", FragmentSpecialOfferBinding.bind(sheet()!!.requireView()).firstText.text.toString())
    }
}
