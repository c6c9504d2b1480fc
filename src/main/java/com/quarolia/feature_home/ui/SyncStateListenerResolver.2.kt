package com.quarolia.feature_home.ui

import android.content.ComponentCallbacks
import com.quarolia.domain.interfaces.SyncStateListener
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Fetches SyncStateListener from the callbacks' Koin scope each invoke; Koin throws if no
 * definition matches.
 */
public class SyncStateListenerResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parametersProducer: ParametersDefinition?
) : () -> SyncStateListener {
    public override fun invoke(): SyncStateListener {
        val scope = callbacks.getKoinScope()
        return scope.get(SyncStateListener::class, qualifier, parametersProducer)
    }
}
