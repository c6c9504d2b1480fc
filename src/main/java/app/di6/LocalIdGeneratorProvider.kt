/*
 * Builds a new LocalIdGeneratorImpl; its constructor takes no arguments, so nothing is resolved
 * from the scope.
 */
package app.di6

import org.koin.core.parameter.ParametersHolder
import ids.LocalIdGeneratorImpl
import org.koin.core.scope.Scope

object LocalIdGeneratorProvider : Function2<Scope, ParametersHolder, LocalIdGeneratorImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder) = LocalIdGeneratorImpl()
}
