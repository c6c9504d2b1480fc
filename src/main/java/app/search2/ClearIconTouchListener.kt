/*
 * Clears the text field when a touch lifts over its right-hand drawable and consumes that touch;
 * every other touch returns false.
 */
package app.search2

import android.view.MotionEvent
import android.view.View
import com.google.android.material.textfield.TextInputEditText

class ClearIconTouchListener(
    private val textField: TextInputEditText,
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean = with(textField) {
        // Hit zone example: width 300 and an icon 48 wide accept x of 252 or more.
        if (event.action == MotionEvent.ACTION_UP) {
            // Index 2 is the right-hand compound drawable (the clear icon).
            compoundDrawables[2]?.let { clearButton ->
                if (event.x >= width - clearButton.bounds.width()) {
                    text?.clear()
                    return@with true
                }
            }
        }
        return@with false
    }
}
