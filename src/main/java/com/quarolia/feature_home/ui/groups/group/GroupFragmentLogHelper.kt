/*
 * Resolves a LogHelper from the owner's Koin scope each time it is invoked. It passes along the
 * optional qualifier and parameter producer given at construction.
 */
package com.quarolia.feature_home.ui.groups.group

import android.content.ComponentCallbacks
import com.quarolia.domain.interfaces.logs.LogHelper
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class GroupFragmentLogHelper(
    owner: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: (() -> ParametersHolder)?
) : Function0<LogHelper> {
    private val owner: ComponentCallbacks
    private val qualifier: Qualifier?
    private val parameters: (() -> ParametersHolder)?
    override operator fun invoke(): LogHelper {
        // Resolution happens at call time, not at construction, so the owner's Koin scope has to
        // be reachable whenever the helper is requested.
        return owner.getKoinScope().get(LogHelper::class, qualifier, parameters)
    }

    init {
        this.owner = owner
        this.qualifier = qualifier
        this.parameters = parameters
    }
}
