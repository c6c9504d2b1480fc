/*
 * Koin definition function that builds a new AnalyticsTracker on every call and takes nothing from
 * the scope.
 */
package app.di5

import app.analytics.AnalyticsTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AnalyticsProvider : Function2<Scope, ParametersHolder, Any> {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        return AnalyticsTracker()
    }
}
