/*
 * Koin definition that returns a new NoOpCrashContext and ignores the scope and parameters;
 * because it is registered as single, Koin calls it once.
 */
package di

import app.monitoring.CrashContext
import app.monitoring.NoOpCrashContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NoOpDefinition : (Scope, ParametersHolder) -> CrashContext {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CrashContext {
        return NoOpCrashContext()
    }
}
