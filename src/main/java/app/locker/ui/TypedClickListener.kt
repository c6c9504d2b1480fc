/*
 * Click listener that invokes action according to kind: as a ClickAction for 0, as a menu-action
 * callback with REQUEST_FILES for 1, and as a RemindUpdateLaterAction for any other value. If kind
 * and the action's type do not match, a ClassCastException is thrown at click time rather than at
 * construction.
 */
package app.locker.ui

import android.view.View
import app.actionmenu.LockerMenuAction
import com.quarolia.android.encrypt.cloud.activity.RemindUpdateLaterAction

class TypedClickListener(private val action: Function<*>, private val kind: Int) : View.OnClickListener
{
    override fun onClick(it: View)
    {
        when (kind)
        {
            0 ->
            {
                val action = action as ClickAction
                action()
            }
            1 ->
            {
                val action = action as ((LockerMenuAction) -> Unit)
                action(LockerMenuAction.REQUEST_FILES)
            }
            else ->
            {
                val action = action as RemindUpdateLaterAction
                action()
            }
        }
    }
}
