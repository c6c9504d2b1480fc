/*
 * Acts as the cleanup result of a DisposableEffect, detaching the given global layout listener
 * from the view's tree observer when disposed.
 */
package keyboard

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectResult

class LayoutListenerRemover(
    private val view: View,
    private val listener: ViewTreeObserver.OnGlobalLayoutListener,
) : DisposableEffectResult {
    override fun dispose() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}
