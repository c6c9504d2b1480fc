package ui.subscriptions

import androidx.recyclerview.widget.DiffUtil
import com.quarolia.domain.model.plans.SubscriptionPlan

@Suppress("MagicNumber")
object SubscriptionPlanDiffCallback {
    /**
     * Defines a call back to be used with the list adapters
     * to be notified of values which are either no longer present in the input
     * , no longer present in the new list, changed between old and new list.
     */
    val DIFF_CALLBACK: DiffUtil.ItemCallback<SubscriptionPlan> =
        object : DiffUtil.ItemCallback<SubscriptionPlan>() {
            // Full equality, so a change in selected or highlighted rebinds the row.
            override fun areContentsTheSame(oldItem: SubscriptionPlan, newItem: SubscriptionPlan): Boolean {
                return oldItem == newItem
            }

            // Rows keep their identity by plan id, so copies of one plan are treated as the same
            // item.
            override fun areItemsTheSame(oldItem: SubscriptionPlan, newItem: SubscriptionPlan): Boolean {
                return oldItem.plan.id == newItem.plan.id
            }
        }
}
