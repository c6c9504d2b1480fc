/*
 * Koin definition that builds a RolesRemoteDataSourceImpl, resolving its api argument from the
 * current scope.
 */
package app.di4

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import share.datasource.RolesRemoteDataSourceImpl

val AlternateRepositoryDefinition: Scope.(ParametersHolder) -> Any = {
    RolesRemoteDataSourceImpl(
        api = get(),
    )
}
