/*
 * Builds a new ClockImpl with no constructor arguments, so nothing is resolved from the scope.
 */
package app.di6

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import time.ClockImpl

object ClockProvider : Function2<Scope, ParametersHolder, ClockImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder) = ClockImpl()
}
