/*
 * Koin definition that constructs a Defaults with no arguments and no scope lookups.
 */
package app.di6

import defaults.Defaults
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SingleDefinitionOne : Function2<Scope, ParametersHolder, Defaults> {
    override fun invoke(scope: Scope, params: ParametersHolder): Defaults =
        Defaults()
}
