/*
 * Koin definition creating a LinkRemoteDataSourceImpl from the api instance resolved in the
 * current scope.
 */
package app.di4

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import share.datasource.LinkRemoteDataSourceImpl

val RepositoryFactoryDefinition: Scope.(ParametersHolder) -> Any = {
    LinkRemoteDataSourceImpl(
        api = get(),
    )
}
