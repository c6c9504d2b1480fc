/*
 * Koin definition producing IdentityItemRepositoryImpl from the scope's unqualified IdentityApi
 * and ItemsCache. The caller's parameters are unused, and the module registers the result under
 * IdentityItemRepository.
 */
package app.di5

import app.remote.api.IdentityApi
import app.identityitems.IdentityItemRepositoryImpl
import app.items.local.ItemsCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FolderTreeServiceFactory : Function2<Scope, ParametersHolder, IdentityItemRepositoryImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IdentityItemRepositoryImpl =
        IdentityItemRepositoryImpl(
            scope.get<IdentityApi>(null, null),
            scope.get<ItemsCache>(null, null),
        )
}
