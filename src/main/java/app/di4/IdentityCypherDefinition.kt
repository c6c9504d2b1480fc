/*
 * Koin definition building RolesRequestFactoryImpl, imported under the RoleRequestFactoryImpl
 * alias, from the resolved cryptoUtils and identityRepository.
 */
package app.di4

import app.share.roles.RolesRequestFactoryImpl as RoleRequestFactoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val IdentityCypherDefinition: Scope.(ParametersHolder) -> Any = {
    RoleRequestFactoryImpl(
        cryptoUtils = get(),
        identityRepository = get(),
    )
}
