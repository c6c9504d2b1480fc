/*
 * Koin definition that builds a ContextLoggerService from what ContextResolver resolves for the
 * requesting scope plus the container's LogHelper; a missing LogHelper binding makes get throw.
 */
package app.di6

import com.quarolia.domain.interfaces.logs.LogHelper
import app.animation.ContextResolver
import diagnostics.ContextLoggerService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContextLoggerDefinition : Function2<Scope, ParametersHolder, ContextLoggerService> {
    override fun invoke(scope: Scope, params: ParametersHolder): ContextLoggerService =
        ContextLoggerService(
            ContextResolver.resolve(scope),
            scope.get<LogHelper>(),
        )
}
