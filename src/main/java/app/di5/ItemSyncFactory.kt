/*
 * Koin definition function that gathers seven dependencies from the scope and returns a new
 * ItemRepository built from them. Each scope.get call resolves by type alone, with no qualifier
 * and no parameters, so each of these types needs an unqualified definition.
 */
package app.di5

import com.quarolia.domain.interfaces.cryptography.CBase64
import com.quarolia.domain.interfaces.factories.ItemFactory
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.repository.UserRepository
import app.items.remote.RootFolderHolder
import items.repository.ItemRepository
import items.repository.ItemsRemoteRepository
import locker.crypto.CryptoUtils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Unlike the other definitions here, this is a class rather than an object, so whoever registers
 * it must create an instance; it holds no fields, so every instance behaves the same.
 */
class ItemSyncFactory : Function2<Scope, ParametersHolder, Any> {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        val itemsRemoteRepository = scope.get<ItemsRemoteRepository>(null, null)
        val identityRepository = scope.get<IdentityRepository>(null, null)
        val rootFolderHolder = scope.get<RootFolderHolder>(null, null)
        val userRepository = scope.get<UserRepository>(null, null)
        val itemFactory = scope.get<ItemFactory>(null, null)
        val base64 = scope.get<CBase64>(null, null)
        val cryptoUtils = scope.get<CryptoUtils>(null, null)
        // The arguments follow the same order as the lookups above.
        return ItemRepository(itemsRemoteRepository, identityRepository, rootFolderHolder, userRepository, itemFactory, base64, cryptoUtils)
    }
}
