/*
 * Resolves BiometricsNavigation through Koin when invoked, using the scope of the held component
 * plus the stored qualifier and parameters.
 */
package com.quarolia.android.encrypt.cloud.activity

import android.content.ComponentCallbacks
import com.quarolia.domain.interfaces.navigation.BiometricsNavigation
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectBiometricsNavigation(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> BiometricsNavigation {
    /**
     * Keeps no instance itself; whether repeated calls share one object depends on the Koin
     * definition.
     */
    override fun invoke(): BiometricsNavigation = callbacks.getKoinScope().get(BiometricsNavigation::class, qualifier, parameters)
}
