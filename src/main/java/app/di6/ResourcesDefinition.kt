/*
 * Koin definition that yields the Android Resources of whatever ContextResolver resolves for the
 * requesting scope.
 */
package app.di6

import android.content.res.Resources
import app.animation.ContextResolver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ResourcesDefinition : Function2<Scope, ParametersHolder, Resources> {
    override fun invoke(scope: Scope, params: ParametersHolder): Resources =
        ContextResolver.resolve(scope).resources
}
