/*
 * Koin definition that constructs a DefaultServiceTwo directly, reading nothing from the scope or
 * the parameters.
 */
package app.di6

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import services.DefaultServiceTwo

object SingleDefinitionTwo : Function2<Scope, ParametersHolder, DefaultServiceTwo> {
    override fun invoke(scope: Scope, params: ParametersHolder): DefaultServiceTwo =
        DefaultServiceTwo()
}
