/*
 * Infers soft keyboard visibility on each layout pass by comparing the visible window frame with
 * the root view height, then publishes Opened or Closed into a shared Compose state.
 */
package keyboard

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.MutableState

class KeyboardVisibilityListener(
    private val view: View,
    private val keyboardState: MutableState<KeyboardState>,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val rect = Rect()
        view.getWindowVisibleDisplayFrame(rect)
        val screenHeight = view.rootView.height
        // For example, a root height of 2000 px and a visible bottom of 1200 px gives 800 px,
        // above the 300 px threshold, so the state becomes Opened.
        val keypadHeight = screenHeight - rect.bottom
        // The keyboard counts as open once it covers more than 15% of the root view.
        val threshold = screenHeight * 0.15
        val isKeyboardVisible = keypadHeight > threshold
        keyboardState.value =
            when {
                isKeyboardVisible -> KeyboardState.Opened
                else -> KeyboardState.Closed
            }
    }
}
