package listing

import android.view.MotionEvent
import android.view.View

/** Takes every touch on a view that is shown but locked; a tap runs [onClickDisabled]. */
class ClickBlockingTouchListener(private val onClickDisabled: () -> Unit) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) onClickDisabled()
        return true
    }
}
