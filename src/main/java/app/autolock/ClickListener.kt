package app.autolock

import android.view.View

/** Takes the option the user picked on the auto-lock sheet. */
typealias ClickHandler = (AutoLockAction) -> Unit

/** An option row of the auto-lock sheet: a tap hands its [action] to [onClick]. */
class ClickListener(private val onClick: ClickHandler, private val action: AutoLockAction) : View.OnClickListener {
    override fun onClick(v: View) = onClick(action)
}
