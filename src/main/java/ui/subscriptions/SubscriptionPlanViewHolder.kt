/*
 * Wraps the view binding for one subscription-plan row and builds it from the row layout.
 */
package ui.subscriptions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarolia.feature_subscriptions.R
import com.quarolia.feature_subscriptions.databinding.RowSubscriptionPlanBinding

class SubscriptionPlanViewHolder(val binding: RowSubscriptionPlanBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Inflates with attachToRoot false, because RecyclerView attaches the row itself; the
         * parent only supplies layout params.
         */
        fun create(parent: ViewGroup): SubscriptionPlanViewHolder =
            SubscriptionPlanViewHolder(RowSubscriptionPlanBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.row_subscription_plan, parent, false
                )
            ))
    }
}
