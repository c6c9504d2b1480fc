/*
 * Koin definition that builds UserRemoteDataSourceImpl from the scope's unqualified AuthApi and
 * CryptoService registrations. Any parameters passed by the caller are ignored.
 */
package app.di5

import app.remote.api.AuthApi
import mapper.CryptoService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import user.datasource.UserRemoteDataSourceImpl

object CompositeServiceFactory : Function2<Scope, ParametersHolder, UserRemoteDataSourceImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserRemoteDataSourceImpl =
        UserRemoteDataSourceImpl(
            scope.get<AuthApi>(null, null),
            scope.get<CryptoService>(null, null),
        )
}
