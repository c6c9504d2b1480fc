/*
 * Koin definition that builds IdentityRepositoryImpl over the scope's IdentityDao. The module
 * registers the result as IdentityLocalDataSource, so consumers resolve it by that type.
 */
package app.di5

import app.identity3.IdentityRepositoryImpl
import com.quarolia.domain.dao.IdentityDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object IdentityServiceFactory : Function2<Scope, ParametersHolder, IdentityRepositoryImpl> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): IdentityRepositoryImpl =
        IdentityRepositoryImpl(
            scope.get<IdentityDao>(null, null),
        )
}
