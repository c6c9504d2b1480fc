/*
 * Koin definition function that builds an ErrorReporter from the scope's Android Context and
 * ErrorMonitor. Koin fails the lookup if either of them cannot be resolved.
 */
package app.di5

import android.content.Context
import app.monitoring.ErrorReporter
import com.quarolia.domain.interfaces.logs.ErrorMonitor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ErrorReporterFactory : Function2<Scope, ParametersHolder, Any> {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        return ErrorReporter(scope.get<Context>(null, null), scope.get<ErrorMonitor>(null, null))
    }
}
