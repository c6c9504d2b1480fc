/*
 * Koin definition assembling an IdentityService from a roles remote data source, a role request
 * factory and an identity repository, each resolved by type.
 */
package app.di4

import app.share.roles.IdentityService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val IdentityDefinition: Scope.(ParametersHolder) -> Any = {
    IdentityService(
        rolesRemoteDataSource = get(),
        roleRequestFactory = get(),
        identityRepository = get(),
    )
}
