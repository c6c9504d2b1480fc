package actionsheet

import com.quarolia.feature_home.ui.groups.group.GroupFragment
import app.group.GroupViewState

/**
 * A single callback type that handles two cases, chosen by kind. The holder and receiver are cast
 * on each call.
 */
class SheetActionLambda(
    private val kind   : Int,
    private val holder : Any,
    private val receiver: Any,
) : () -> Unit {

    override fun invoke() {
        // Kind 0 expects an action (a LearnMoreAction is one) and a function. Any other kind expects a GroupViewState
        // and a GroupFragment.
        when (kind) {
            0 -> {
                // (LearnMoreAction, actionHide)  →  actionLearnMore.invoke(); actionHide()
                (holder as () -> Unit).invoke()
                (receiver as () -> Unit).invoke()
            }
            else -> {
                // (GroupViewState, GroupFragment)  →  navigation.navigateToInfoActionSheet(p)
                val p = (holder as GroupViewState).currentItem
                // When no item is current, nothing happens.
                if (p != null) (receiver as GroupFragment).navigation.navigateToInfoActionSheet(p)
            }
        }
    }
}
