/*
 * Click listener whose kind decides how the untyped target is used. 0 treats it as a
 * MaterialTextView and opens a support page through its context, and 1 calls it with
 * REQUEST_FILES. Any other kind invokes it as a DismissUpdateBannerAction. If kind does not match
 * the target's type, the cast throws ClassCastException on click.
 */
package app.locker.ui

import android.view.View
import app.actionmenu.LockerMenuAction
import com.google.android.material.textview.MaterialTextView
import com.quarolia.android.encrypt.cloud.activity.DismissUpdateBannerAction
import actions.openUrl

class SwitchClickListener(private val target: Any, private val kind: Int) : View.OnClickListener
{
    override fun onClick(it: View)
    {
        when (kind)
        {
            0 ->
            {
                val self = target as MaterialTextView
                self.context.openUrl("https://support.vault.example/hc/en-us/requests/new")
            }
            1 ->
            {
                val self = target as ((LockerMenuAction) -> Unit)
                self(LockerMenuAction.REQUEST_FILES)
            }
            else ->
            {
                val self = target as DismissUpdateBannerAction
                self()
            }
        }
    }
}
