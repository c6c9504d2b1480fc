/*
 * Looks up SharedLockersNavigation in the Koin scope of the given ComponentCallbacks owner on
 * every call. The optional qualifier and parameters are passed through unchanged. No instance is
 * kept between calls.
 */
package com.quarolia.feature_home.ui

import android.content.ComponentCallbacks
import com.quarolia.domain.interfaces.navigation.SharedLockersNavigation
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

public class SharedLockersNavigationResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parametersProducer: ParametersDefinition?
) : () -> SharedLockersNavigation {
    public override fun invoke(): SharedLockersNavigation {
        // The scope is fetched when invoked, not when constructed, so it is the owner's scope at
        // that moment.
        val scope = callbacks.getKoinScope()
        return scope.get(SharedLockersNavigation::class, qualifier, parametersProducer)
    }
}
