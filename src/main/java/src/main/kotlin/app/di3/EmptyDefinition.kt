package app.di3

import app.locker.action.NameAvailabilityCheckerImpl
import bh.Scope
import Yg.ParametersHolder

/**
 * Builds the NameAvailabilityChecker with no dependencies; scope and parameters are not read.
 */
object EmptyDefinition : Function2<Scope, ParametersHolder, NameAvailabilityCheckerImpl> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): NameAvailabilityCheckerImpl =
        NameAvailabilityCheckerImpl()
}
