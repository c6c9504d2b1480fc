/*
 * Koin definition creating a ShareRemoteDataSourceImpl and passing it the api that is resolved
 * from the current scope.
 */
package app.di4

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import share.datasource.ShareRemoteDataSourceImpl

val RepositoryProviderDefinition: Scope.(ParametersHolder) -> Any = {
    ShareRemoteDataSourceImpl(
        api = get(),
    )
}
