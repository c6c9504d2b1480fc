/*
 * Clears the text field when a finger lifts over its right-hand compound drawable, so that
 * drawable works as a clear button.
 */
package app.home.actions

import android.view.MotionEvent
import android.view.View
import com.google.android.material.textfield.TextInputEditText

class ClearTextTouchListener(
  private val editText: TextInputEditText
) : View.OnTouchListener {
  override fun onTouch(view: View?, event: MotionEvent?): Boolean {
    // Index 2 is the right compound drawable, used as the clear icon.
    if (event!!.action == MotionEvent.ACTION_UP &&
        editText.compoundDrawables[2] != null &&
        event.x >=
                editText.width - editText.compoundDrawables[2].bounds.width()) {
      editText.text?.clear()
      // Returning true consumes the release; every other touch returns false so the field still
      // handles it.
      return true
    }
    return false
  }
}
