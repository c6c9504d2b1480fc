package com.quarolia.domain.interfaces.screencapture

import android.app.Activity

/** Lets or stops screenshots and screen recording of the activity's window, as the setting says. */
interface ScreenCaptureManager {
    fun updateWindowSecureFlag(allowCapture: Boolean, activity: Activity)
}
