/*
 * Koin definition that builds a LockerItemsRepository by resolving seventeen collaborators from
 * the calling scope and passing them to its constructor in lookup order. These include
 * repositories, crypto helpers, sync and crash handlers, feature toggles and root-folder state.
 * Every call resolves everything again, so whether the repository is shared depends on how the
 * definition is registered. It ignores injection parameters, and unlike its sibling definitions it
 * has no companion instance.
 */
package app.di5

import app.items.remote.RootFolderHolder
import app.locker.handler.LockerItemsRepository
import app.monitoring.CrashContext
import app.sync.v3.V3Handler
import handlers.ItemRepositoryHandler
import com.quarolia.domain.interfaces.FeatureToggleManager
import com.quarolia.domain.interfaces.cryptography.CBase64
import com.quarolia.domain.interfaces.cryptography.KeyPairGenerator
import com.quarolia.domain.interfaces.factories.ItemFactory
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.repository.NotificationsRepository
import com.quarolia.domain.repository.UserRepository
import com.quarolia.domain.usecase.lockers.SetRootFolderItemIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import items.repository.ItemsRemoteRepository
import locker.crypto.CryptoUtils
import cloud.CloudRemoteDataSource
import tracking.RootFolderTracker

class LockerServiceDefinition : (Scope, ParametersHolder) -> LockerItemsRepository {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LockerItemsRepository {
        // Each lookup throws if its type has no binding in the scope, so any new constructor
        // dependency must also be registered in a module.
        val itemsRemoteRepository = scope.get<ItemsRemoteRepository>()
        val identityRepository = scope.get<IdentityRepository>()
        val userRepository = scope.get<UserRepository>()
        val cryptoUtils = scope.get<CryptoUtils>()
        val cBase64 = scope.get<CBase64>()
        val itemFactory = scope.get<ItemFactory>()
        val keyPairGenerator = scope.get<KeyPairGenerator>()
        val notificationRepository = scope.get<NotificationsRepository>()
        val itemRepositoryHandler = scope.get<ItemRepositoryHandler>()
        val v3Handler = scope.get<V3Handler>()
        val cloudRemoteDataSource = scope.get<CloudRemoteDataSource>()
        val crashContext = scope.get<CrashContext>()
        val featureToggleManager = scope.get<FeatureToggleManager>()
        // DefaultInstanceDefinition creates a new holder on every call. If it is registered as a
        // factory, each repository gets its own holder instead of a shared one.
        val rootFolderHolder = scope.get<RootFolderHolder>()
        val setRootFolderItemIdUseCase = scope.get<SetRootFolderItemIdUseCase>()
        val rootFolderTracker = scope.get<RootFolderTracker>()
        val logHelper = scope.get<LogHelper>()
        return LockerItemsRepository(
            itemsRemoteRepository,
            identityRepository,
            userRepository,
            cryptoUtils,
            cBase64,
            itemFactory,
            keyPairGenerator,
            notificationRepository,
            itemRepositoryHandler,
            v3Handler,
            cloudRemoteDataSource,
            crashContext,
            featureToggleManager,
            rootFolderHolder,
            setRootFolderItemIdUseCase,
            rootFolderTracker,
            logHelper
        )
    }
}
