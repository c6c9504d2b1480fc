/*
 * Turns the activity window's FLAG_SECURE off when capture is allowed and on otherwise. While the
 * flag is set, Android blocks screenshots and keeps the window's content off non-secure displays.
 */
package screencapture

import android.app.Activity
import android.view.WindowManager
import com.quarolia.domain.interfaces.screencapture.ScreenCaptureManager
import defaults.BuildVariantProvider

class ScreenCaptureManagerImpl(private val buildVariantProvider: BuildVariantProvider) :
    ScreenCaptureManager {
    override fun updateWindowSecureFlag(allowCapture: Boolean, activity: Activity) {
        if (allowCapture) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            // Passing FLAG_SECURE as both value and mask changes only that bit and leaves the
            // window's other flags as they are.
            activity.window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
    }
}
