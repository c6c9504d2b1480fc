/*
 * Defers getting ScreenCaptureManager from Koin until invoked, then looks it up in the held
 * component's scope with the stored qualifier and parameters.
 */
package com.quarolia.android.encrypt.cloud.activity

import android.content.ComponentCallbacks
import com.quarolia.domain.interfaces.screencapture.ScreenCaptureManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectScreenCaptureManager(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ScreenCaptureManager {
    /**
     * Koin calls the parameters lambda, if any, during this lookup.
     */
    override fun invoke(): ScreenCaptureManager = callbacks.getKoinScope().get(ScreenCaptureManager::class, qualifier, parameters)
}
