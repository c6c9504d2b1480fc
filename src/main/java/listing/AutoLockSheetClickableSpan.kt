package listing

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.autolock.AutoLockAction

/**
 * The auto-lock sheet's title: a tap on its end drawable (the icon beside the title) closes the
 * sheet through [onOptionClick] with CANCEL; other touches go on to the view.
 */
class AutoLockSheetClickableSpan(
    private val view: TextView,
    private val onOptionClick: (AutoLockAction) -> Unit,
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val icon = view.compoundDrawables[2] ?: return false
        if (event.action != MotionEvent.ACTION_UP || event.x < view.width - view.paddingEnd - icon.bounds.width()) return false
        onOptionClick(AutoLockAction.CANCEL)
        return true
    }
}
