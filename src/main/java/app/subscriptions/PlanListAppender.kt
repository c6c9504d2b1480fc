/*
 * Adds each given plan id to the adapter's selectedIds, keeping the ids already there.
 */
package app.subscriptions

import ui.subscriptions.SubscriptionPlansAdapter

internal class PlanListAppender(private val receiver: SubscriptionPlansAdapter) : Function1<List<String>, Unit> {
    override fun invoke(idList: List<String>) {
        this.receiver.selectedIds.addAll(idList)
    }
}
