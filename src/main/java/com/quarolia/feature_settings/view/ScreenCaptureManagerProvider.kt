/*
 * Produces a ScreenCaptureManager on each invoke: the nullable qualifier and parameter producer go
 * unchanged, with the requested class, to a on the result of d_2.f(callbacks).
 */
package com.quarolia.feature_settings.view

import bh.a
import A.d_2
import android.content.ComponentCallbacks
import com.quarolia.domain.interfaces.screencapture.ScreenCaptureManager

class ScreenCaptureManagerProvider(
    val callbacks: ComponentCallbacks,
    val qualifier: Zg.a_2?,
    val parameters: (() -> Any?)?
) : () -> ScreenCaptureManager {
    override fun invoke(): ScreenCaptureManager {
        val scope = d_2.f(callbacks)
        val type = ScreenCaptureManager::class
        return scope.a(qualifier, parameters, type)
    }
}
