/*
 * Koin definition that fills the NameAvailabilityChecker binding with a new
 * NameAvailabilityCheckerImpl and ignores the scope and parameters.
 */
package app.di3

import app.locker.action.NameAvailabilityCheckerImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object EmptyDefinition : Function2<Scope, ParametersHolder, NameAvailabilityCheckerImpl> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): NameAvailabilityCheckerImpl =
        NameAvailabilityCheckerImpl()
}
