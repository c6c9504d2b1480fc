/*
 * Shows subscription plans and runs the purchase flow for them through BillingManager.
 * onViewCreated connects billing, starts the connection with handlePurchase as the purchase
 * callback and queries existing purchases so the adapter can mark current subscriptions. renderUi
 * wires the buy button, the plan list and the period tabs. renderViewState reacts to each
 * SubscriptionPlansState: loaded plans are matched to SKU details before reaching the adapter, a
 * successful purchase has its token acknowledged, and failure or dismissal re-enable the button.
 * The billing connection is closed in onDestroy.
 */
package com.quarolia.feature_subscriptions.ui

import ui.subscriptions.SubscriptionPeriod
import ui.subscriptions.SubscriptionPlansAdapter
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import billing.BillingManager
import com.android.billingclient.api.BillingClient
import com.google.android.material.tabs.TabLayout
import com.quarolia.domain.model.plans.SubscriptionPlan
import com.quarolia.feature_subscriptions.R
import com.quarolia.feature_subscriptions.data.repository.billing.PurchaseReceipt
import com.quarolia.feature_subscriptions.databinding.FragmentSubscriptionPlansBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import billing.SubscriptionStatus
import app.subscription.billing.SubscriptionAction
import app.subscription.billing.SubscriptionPlansState
import subscriptionui.SubscriptionViewHelper
import subscriptionui.showToast
import views.gone
import views.hide
import views.invisible
import app.subscriptions.PlanPurchaseHandler
import app.subscriptions.viewmodel.SubscriptionPlansViewModel
import mvi.ViewEffect
import mvi.StateStatus as ViewModelStateStatus
import mvi.ViewState
import fragmentext.setupToolbar
import viewbinding.viewBinding

class SubscriptionPlansFragment : BaseFragment(R.layout.fragment_subscription_plans) {

    override val viewModel by viewModel<SubscriptionPlansViewModel>()

    private val billingManager by inject<BillingManager>()

    /**
     * Built with the fragment and reports each plan tap, with whether it may be bought, to
     * handlePlanSelection.
     */
    private val plansAdapter = SubscriptionPlansAdapter(::handlePlanSelection)

    private val binding by viewBinding(FragmentSubscriptionPlansBinding::bind)

    override fun renderViewEffect(viewEffect: ViewEffect) = Unit

    /**
     * The branches are tested in order and the first match wins; a status matching none of them
     * changes nothing on screen.
     */
    override fun renderViewState(viewState: ViewState) {
        val state = viewState as SubscriptionPlansState
        val binding = binding
        val stateStatus = state.stateStatus

        when {
            stateStatus is ViewModelStateStatus.Initial -> {
                viewModel.process(SubscriptionAction.Close)
            }
            // Idle hides the list, progress bar and state view until a later state shows content.
            stateStatus is ViewModelStateStatus.Idle -> {
                binding.recyclerView.invisible()
                binding.progressBar.gone()
                binding.state.root.hide()
            }
            stateStatus is ViewModelStateStatus.Failure -> {
                SubscriptionViewHelper.showErrorState(binding)
            }
            stateStatus is SubscriptionStatus.Failed -> {
                // Falls back to an empty message when there is no error or it has no message.
                val message = state.error?.message.orEmpty()

                SubscriptionViewHelper.updatePurchaseButton(binding, true)
                requireContext().showToast(message)
            }
            stateStatus is SubscriptionStatus.Dismissed -> {
                SubscriptionViewHelper.updatePurchaseButton(binding, true)
                // Runs in the view's lifecycle scope, so it does not outlive the view; disabling
                // after updatePurchaseButton leaves the button off while Close is processed.
                viewLifecycleOwner.lifecycleScope.launch {
                    binding.button.isEnabled = false
                    viewModel.process(SubscriptionAction.Close)
                }
            }
            stateStatus is SubscriptionStatus.Loaded -> {
                val plans = state.plans

                // An empty plan list goes straight to the error state without querying billing.
                if (plans.isEmpty()) SubscriptionViewHelper.showErrorState(binding)
                else {
                    // Each plan's identifier is used as its SKU; two plans give a two-item query.
                    val skuList = ArrayList(plans.map { plan -> plan.identifier })
                    billingManager.querySkuDetails(skuList) { billingResult, skuDetailsList ->
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            // A null SKU details list is passed as empty, so the adapter still
                            // receives the plans.
                            plansAdapter.setSubscriptionPlans(state.plans, skuDetailsList.orEmpty())
                        } else {
                            SubscriptionViewHelper.showErrorState(binding)
                            requireContext().showToast(billingResult.debugMessage)
                        }
                    }
                }
            }
            stateStatus is SubscriptionStatus.Success -> {
                // Only a failed acknowledgement needs handling here: the button is re-enabled so
                // the user can try again, and an OK result changes nothing.
                billingManager.acknowledgePurchase(state.purchaseToken ?: "") { billingResult, _ ->
                    if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                        SubscriptionViewHelper.updatePurchaseButton(binding, true)
                        requireContext().showToast(billingResult.debugMessage)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tied to the fragment's lifetime rather than the view's, so the connection survives view
        // recreation.
        billingManager.closeConnection()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding
        // A connection result other than OK switches the screen to the error state and shows the
        // billing message.
        val connection = billingManager.connect {
            if (it.responseCode != BillingClient.BillingResponseCode.OK) {
                SubscriptionViewHelper.showErrorState(binding)
                requireContext().showToast(it.debugMessage)
            }
        }
        // The last lambda re-enables the buy button when the connection reports back through it.
        connection.start(requireContext(), ::handlePurchase) {
            SubscriptionViewHelper.updatePurchaseButton(binding, true)
        }
        // A failed query posts Retry to the view model; acknowledged purchases are handed to the
        // adapter.
        connection.queryPurchases(
            onError = {
                viewModel.process(SubscriptionAction.Retry)
            }, onPurchasesAcknowledged = plansAdapter::setCurrentUserSubscriptions
        )
        // The base class is set up only after billing has been started.
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbar, getString(R.string.subscription_plans), R.drawable.ic_arrowleft_normal)
    }

    override fun renderUi(savedInstanceState: Bundle?) {
        with(binding) {
            // The button starts disabled and is enabled by picking a plan in handlePlanSelection.
            button.isEnabled = false
            button.setOnClickListener {
                // Retry is posted before the flow starts; if no plan has been selected, no
                // purchase flow is launched.
                viewModel.process(SubscriptionAction.Retry)
                viewModel.selectedPlan?.let {
                    billingManager.launchPurchaseFlow(requireActivity(), it.identifier)
                }
            }

            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(root.context)
            recyclerView.adapter = plansAdapter

            // The first tab shows monthly plans, any other tab the annual ones
            val handleTabSelected = { tab: TabLayout.Tab ->
                if (tab.position == 0) {
                    plansAdapter.selectedPeriod = SubscriptionPeriod.MONTHLY
                    // The monthly tab shows the full plan list, while the annual tab shows the
                    // adapter's visiblePlans.
                    plansAdapter.notifyPlans(plansAdapter.plans)
                } else {
                    plansAdapter.selectedPeriod = SubscriptionPeriod.ANNUAL
                    plansAdapter.notifyPlans(plansAdapter.visiblePlans)
                }
            }

            // One handler serves all three callbacks; TabLayout reports the unselected tab before
            // the newly selected one, so the selected tab's period is the one left applied.
            tabLayout.addOnTabSelectedListener(
                object : TabLayout.OnTabSelectedListener {
                    override fun onTabReselected(tab: TabLayout.Tab?) {
                        tab?.let(handleTabSelected)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                        tab?.let(handleTabSelected)
                    }

                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        tab?.let(handleTabSelected)
                    }
                }
            )
        }
    }

    private fun handlePlanSelection(item: SubscriptionPlan, enabled: Boolean) {
        with(binding.button) {
            // A disabled report turns the button off without changing the plan stored in the view
            // model.
            isEnabled = enabled
            if (isEnabled) {
                viewModel.process(SubscriptionAction.SelectPlan(item.plan))
            }
        }
    }

    private fun handlePurchase(purchase: PurchaseReceipt) {
        // A new handler is created for each receipt and invoked with it at once.
        PlanPurchaseHandler(this)(purchase)
    }
}
