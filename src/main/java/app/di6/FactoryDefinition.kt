/*
 * Koin definition that returns a new DefaultFactoryObject on each call, reading nothing from the
 * scope.
 */
package app.di6

import common.DefaultFactoryObject
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FactoryDefinition : Function2<Scope, ParametersHolder, DefaultFactoryObject> {
    override fun invoke(scope: Scope, params: ParametersHolder): DefaultFactoryObject =
        DefaultFactoryObject()
}
