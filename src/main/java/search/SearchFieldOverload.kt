package search

import android.view.View
import com.quarolia.feature_subscriptions.ui.promo.SpecialOfferActionSheet

/**
 * Click dispatcher by kind; kind 1 is the special offer's title, which leads to the subscription plans.
 */
class SearchFieldOverload(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 1) (target as SpecialOfferActionSheet).navigation.navigateToSubscriptionPlan()
    }
}
