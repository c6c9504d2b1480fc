/*
 * Koin definition that resolves two DAOs, the identity repository and crypto utilities from the
 * scope, then builds an ItemsLocalDataSourceImpl from them. It ignores injection parameters, and
 * the companion keeps one reusable stateless instance.
 */
package app.di5

import app.items.local.ItemsLocalDataSourceImpl
import com.quarolia.domain.dao.ItemsDao
import com.quarolia.domain.dao.SyncDataDao
import com.quarolia.domain.repository.IdentityRepository
import locker.crypto.CryptoUtils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ItemSyncServiceDefinition: (Scope, ParametersHolder) -> ItemsLocalDataSourceImpl {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ItemsLocalDataSourceImpl {
        val itemDao = scope.get<ItemsDao>()
        val identityRepository = scope.get<IdentityRepository>()
        val cryptoUtils = scope.get<CryptoUtils>()
        val syncDataDao = scope.get<SyncDataDao>()
        // The constructor takes syncDataDao second, ahead of identityRepository, which differs
        // from the lookup order above.
        return ItemsLocalDataSourceImpl(itemDao, syncDataDao, identityRepository, cryptoUtils)
    }

    companion object {
        val instance = ItemSyncServiceDefinition()
    }
}
