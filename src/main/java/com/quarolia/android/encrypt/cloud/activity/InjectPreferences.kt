/*
 * Fetches Preferences from the Koin scope of the held component whenever invoked, forwarding the
 * stored qualifier and parameters unchanged.
 */
package com.quarolia.android.encrypt.cloud.activity

import android.content.ComponentCallbacks
import com.quarolia.domain.interfaces.Preferences
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectPreferences(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Preferences {
    /**
     * A missing definition surfaces here, at call time, not at construction.
     */
    override fun invoke(): Preferences = callbacks.getKoinScope().get(Preferences::class, qualifier, parameters)
}
