/*
 * Shows subscription plans in a list, one billing period at a time. setSubscriptionPlans prices
 * the plans, and filterPlans copies each one, taking selected from selectedIds and isSpecial from
 * selectedPlanId. notifyPlans then submits the list for selectedPeriod. selectPlan later flips
 * selected flags in place on the shown items and refreshes those rows, and onBindViewHolder draws
 * each row from the flags. selectedIds and selectedPlanId are only read during filtering, so they
 * must be set before setSubscriptionPlans to reach the copies.
 */
package ui.subscriptions

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.quarolia.domain.model.plans.SubscriptionPlan
import com.quarolia.feature_subscriptions.R
import views.hide
import views.show
import java.util.ArrayList

class SubscriptionPlansAdapter(
    private val onPlanSelect: (plan: com.quarolia.domain.model.plans.SubscriptionPlan, enabled: Boolean) -> Unit
) :
    ListAdapter<SubscriptionPlan, SubscriptionPlanViewHolder>(SubscriptionPlanDiffCallback.DIFF_CALLBACK) {

    val plans: ArrayList<SubscriptionPlan> = arrayListOf()

    val visiblePlans: ArrayList<SubscriptionPlan> = arrayListOf()

    /**
     * Plan identifiers that filterPlans marks as selected on each copy.
     */
    val selectedIds: ArrayList<String> = arrayListOf()

    /**
     * MONTHLY submits plans; any other value submits visiblePlans.
     */
    var selectedPeriod: SubscriptionPeriod = SubscriptionPeriod.MONTHLY

    /**
     * Empty until a plan is chosen; filterPlans flags the matching plan as special, and selectPlan
     * uses it to find the previous choice.
     */
    var selectedPlanId: String = ""

    /**
     * Overridden "onBindViewHolder" to bind the SubscriptionPlan and visually show SubscriptionPlan.
     *
     * @param holder, current holder of the rowView.
     * @param position, current position inside the list of items.
     */
    override fun onBindViewHolder(holder: SubscriptionPlanViewHolder, position: Int) {
        val item = getItem(position)

        // Rebound on every bind because holders are recycled; the click always reports enabled as
        // true.
        holder.binding.root.setOnClickListener {
            onPlanSelect(item, true)
        }
        holder.binding.radioButton.isChecked = item.selected

        val background = if (item.selected) {
            R.drawable.bg_subscription_button_purple
        } else {
            R.drawable.bg_subscription_button_white
        }

        holder.binding.layout.setBackgroundResource(background)

        holder.binding.subtitleText.visibility = if (item.isSpecial) View.VISIBLE else View.GONE

        // The discount is a fraction in (0, 1]. For example, 0.25 shows "25%", and 0.999 shows 99%
        // because toInt truncates. The else branch calls show() to undo a hide() left by a
        // recycled row.
        when {
            item.plan.discount <= 0.0f ||
                item.plan.discount > 1.0f -> holder.binding.titleText.hide()
            else -> {
                holder.binding.titleText.text = String.format(
                    "%s %s",
                    holder.binding.root.context.getString(R.string.save_up_to),
                    "${(item.plan.discount * 100).toInt()}%"
                )
                holder.binding.titleText.show()
            }
        }

        val periodString = if (item.plan.isAnnual) {
            R.string.annual
        } else {
            R.string.monthly
        }

        holder.binding.badgeText.text = item.plan.quota

        // Arguments follow the format resource: price, currency code, then the localized period
        // label.
        holder.binding.footnoteText.text = holder.binding.root.context.getString(
            R.string.price_and_billing_period,
            item.storePrice,
            item.storeCurrency,
            holder.binding.root.context.getString(periodString)
        )
    }

    /**
     * Overridden "onCreateViewHolder". Creates the new SubscriptionPlanViewHolder holder.
     *
     * @param parent, ViewGroup where the row will be appended.
     * @param viewType, int to point to the allocated view type.
     * @return a new created SubscriptionPlanViewHolder instance.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SubscriptionPlanViewHolder =
        SubscriptionPlanViewHolder.create(parent)

    /**
     * Prices each plan with its store details (plans the store does not list are left out), splits
     * them into monthly [plans] and annual [visiblePlans] and shows the selected period's.
     */
    fun setSubscriptionPlans(hub: List<com.quarolia.domain.model.plans.Plan>, details: List<com.android.billingclient.api.SkuDetails>) {
        // Plans with no SkuDetails of the same sku are dropped, and the first matching detail
        // wins. The result is wrapped in an ArrayList because filterPlans requires one.
        val priced = ArrayList(hub.mapNotNull { plan ->
            details.firstOrNull { it.sku == plan.identifier }?.let { SubscriptionPlan(plan, it.price, it.priceCurrencyCode, false) }
        })
        visiblePlans.clear()
        visiblePlans.addAll(filterPlans(priced, selectedPlanId, IsAnnualPlanPredicate))
        plans.clear()
        plans.addAll(filterPlans(priced, selectedPlanId, IsMonthlyPlanPredicate))
        notifyPlans(if (selectedPeriod == SubscriptionPeriod.MONTHLY) plans else visiblePlans)
    }

    /** Marks the products the user already has. */
    fun setCurrentUserSubscriptions(ids: List<String>) = app.subscriptions.PlanListAppender(this)(ids)

    /**
     * The copy gives submitList a new list instance; resubmitting the same instance would not be
     * diffed.
     */
    fun notifyPlans(list: List<SubscriptionPlan>) = submitList(ArrayList(list))

    /**
     * notifyItemChanged uses indexes into hub, so hub must match the displayed list's order. The
     * submitted list is a shallow copy, so flag changes on hub's elements reach the shown items.
     */
    fun selectPlan(planId: String, hub: ArrayList<SubscriptionPlan>) {

        // Only the first plan matching selectedPlanId or already flagged selected is cleared.
        val exPlanIndex = hub.indexOfFirst {
            it.plan.identifier == selectedPlanId || it.selected
        }
        if (exPlanIndex != -1) {
            val plan = hub[exPlanIndex]
            plan.selected = false
            notifyItemChanged(exPlanIndex)
        }

        // planId must be in hub; otherwise indexOfFirst returns -1 and hub[-1] throws
        // IndexOutOfBoundsException.
        val planIndex = hub.indexOfFirst { it.plan.identifier == planId }
        val subPlan = hub[planIndex]
        subPlan.selected = true

        selectedPlanId = planId
        notifyItemChanged(planIndex)
    }

    /**
     * Returns copies, so the input plans keep their flags. selected comes from the field
     * selectedIds, while isSpecial compares against the parameter.
     */
    fun filterPlans(
        hub: ArrayList<SubscriptionPlan>,
        selectedPlanId: String,
        predicate: (subscriptionPlan: SubscriptionPlan) -> Boolean
    ): ArrayList<SubscriptionPlan> = hub.filter { predicate(it) }
        .map { subscriptionPlan ->
            val selected = selectedIds.contains(subscriptionPlan.plan.identifier)
            subscriptionPlan.copy(
                selected = selected,
                isSpecial = subscriptionPlan.plan.identifier == selectedPlanId
            )
        } as ArrayList<SubscriptionPlan>
}
