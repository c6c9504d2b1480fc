/*
 * Builds a SpecialOfferNavigator from a Koin scope, resolving its one constructor argument by the
 * parameter's type.
 */
package app.di6

import org.koin.core.parameter.ParametersHolder
import app.navigation2.SpecialOfferNavigator
import org.koin.core.scope.Scope

object DeviceServiceProvider : Function2<Scope, ParametersHolder, SpecialOfferNavigator> {
    override fun invoke(p1: Scope, p2: ParametersHolder) = SpecialOfferNavigator(p1.get())
}
