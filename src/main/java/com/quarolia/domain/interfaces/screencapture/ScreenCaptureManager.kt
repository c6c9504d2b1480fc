package com.quarolia.domain.interfaces.screencapture

import android.app.Activity

/** Allows or blocks screenshots of the activity's window. */
interface ScreenCaptureManager {
    fun updateWindowSecureFlag(allowCapture: Boolean, activity: Activity)
}
