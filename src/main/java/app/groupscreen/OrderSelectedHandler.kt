/*
 * A callback that wraps the chosen OrderSelector in ViewAction.ChangeOrder and sends it to the
 * fragment's groupViewModel on each invocation.
 */
package app.groupscreen

import app.group.ViewAction
import com.quarolia.domain.model.OrderSelector
import com.quarolia.feature_home.ui.groups.group.GroupFragment

internal class OrderSelectedHandler(private val fragment: GroupFragment) : Function1<OrderSelector, Unit> {
    override fun invoke(selector: OrderSelector) {
        fragment.groupViewModel.process(ViewAction.ChangeOrder(selector))
    }
}
