/*
 * Registers the repositories, data sources, APIs and helpers of this module, each paired with a
 * definition object or class that builds it from the Koin scope. A single entry yields one shared
 * instance per Koin application, created on first request, while a factory entry yields a fresh
 * instance on each request. Koin resolves dependencies only when they are asked for, so the order
 * of these calls does not need to follow the dependency graph. Each entry is keyed by its type
 * argument, not by the concrete class the definition returns, so a consumer must ask for the
 * registered type.
 */
package app.di5

import android.app.ActivityManager
import android.app.NotificationManager

import app.api.AccountApi
import app.remote.api.AuthApi
import app.api.FoldersApi
import app.remote.api.IdentityApi
import app.api.ItemsApi
import app.api.KeysApi
import app.api.LockersApi
import app.api.SharingApi
import app.api.UsersApi
import app.identity3.IdentityLocalDataSource
import app.identityitems.IdentityItemRepository
import app.items.local.CryptoService
import app.items.local.ItemsCache
import app.items.local.KeysCache
import cloud.CloudDefaults
import cloud.CloudUploader
import cloud.AlriVel
import cloud.ItemIdentity
import cloudstorage.CloudStorageService
import com.quarolia.domain.interfaces.OperationExecutor
import com.quarolia.domain.interfaces.OperationsQueue
import com.quarolia.domain.interfaces.SyncStateListener
import com.quarolia.domain.interfaces.requestfiles.ValdaVik
import com.quarolia.domain.repository.CameraCacheRepository
import com.quarolia.domain.repository.FolderNavigationRepository
import com.quarolia.domain.repository.IconsThumbnailRepository
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.repository.ItemsLocalRepository
import com.quarolia.domain.repository.KeychainRepository
import com.quarolia.domain.repository.SelsaNixOperationRepository
import com.quarolia.domain.repository.SelsaNixRepository
import com.quarolia.domain.repository.StorageValuesRepository
import com.quarolia.domain.repository.UserRepository
import com.quarolia.domain.repository.cloudstorage.CloudStorageRepository
import config.ApiConfig
import crypto.CryptoManager
import app.items.remote.RootFolderHolder
import cryptouser.CryptoUser
import database.DatabaseProvider
import datapair.DataPairService
import files.FilesProvider
import files.FilesStore
import icons.IconThumbnailRepository
import identitybundle.IdentityBundle
import items.repository.ItemRemoteSource
import itemsource.ItemRemoteSourceImpl
import itemsource.ItemsService
import itemsource.ValueWrapper
import keychain.KeychainStore
import app.locker.handler.LockerItemCrypto
import lockeritems.LockerItemCryptoImpl
import mappers.ItemMapper
import network.HttpClientFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.bind
import settings.SettingsStore
import app.storage.StorageValuesDataSource
import sync.SyncManager
import thumbnails.ThumbnailSync
import upload.Uploader
import user.datasource.UserRemoteDataSource
import user.local.UserLocalDataSource

/**
 * It is typed as Function1<Module, Unit> so that it can be passed directly as the module
 * declaration, which Koin runs on the new Module.
 */
object RepositoryModuleDefinition : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.single<SettingsStore>(definition = SettingsStoreDefinition)
        module.single<DatabaseProvider>(definition = DatabaseProviderDefinition)
        module.single<HttpClientFactory>(definition = HttpClientFactoryDefinition)
        module.single<ItemsCache>(definition = ItemsCacheDefinition)
        module.single<CryptoService>(definition = ItemsCryptoServiceDefinition)
        module.single<KeysCache>(definition = KeysCacheDefinition)
        module.single<ApiConfig>(definition = ApiConfigDefinition)
        module.single<ItemsApi>(definition = ItemsApiDefinition)
        module.single<AccountApi>(definition = AccountApiDefinition)
        module.single<FoldersApi>(definition = FoldersApiDefinition)
        module.single<IdentityApi>(definition = IdentityApiDefinition)
        module.single<KeysApi>(definition = KeysApiDefinition)
        module.single<LockersApi>(definition = LockersApiDefinition)
        module.single<AuthApi>(definition = AuthApiDefinition)
        module.single<SharingApi>(definition = SharingApiDefinition)
        module.single<UsersApi>(definition = UsersApiDefinition)
        // ItemMapper is a factory entry, so every consumer gets its own mapper instance.
        module.factory<ItemMapper>(definition = ItemMapperDefinition)
        module.single<KeychainStore>(definition = KeychainStoreDefinition)
        module.single<FilesStore>(definition = FilesStoreDefinition)
        // The next five entries use the factory objects from this package. Each returns a concrete
        // Impl class but is registered under an interface here, so by default only the interface
        // type resolves.
        module.single<IdentityLocalDataSource>(definition = IdentityServiceFactory)
        module.single<IdentityItemRepository>(definition = FolderTreeServiceFactory)
        module.single<IconThumbnailRepository>(definition = IconThumbnailStoreFactory)
        module.single<UserLocalDataSource>(definition = CurrentUserSyncFactory)
        module.single<UserRemoteDataSource>(definition = CompositeServiceFactory)
        module.single<CryptoManager>(definition = CryptoServiceDefinition)
        module.single<DataPairService>(definition = DataPairServiceDefinition)
        module.single<StorageValuesDataSource>(definition = StorageValuesDataSourceFactory)
        module.single<ItemsLocalRepository>(definition = VaultServiceDefinition)
        module.single<CloudStorageRepository>(definition = CollectorServiceDefinition)
        module.single<SelsaNixOperationRepository>(definition = SyncServiceDefinition)
        module.single<SelsaNixRepository>(definition = ValdaVikServiceDefinition)
        module.single<IdentityRepository>(definition = IdentityAssignorServiceDefinition)
        module.single<CameraCacheRepository>(definition = CacheServiceDefinition)
        // A definition written with parentheses is constructed once, when this declaration runs.
        // Koin then calls that same instance on every resolution.
        module.single<IconsThumbnailRepository>(definition = CacheWrapperModule())
        module.single<UserRepository>(definition = LocalDataBundleModule())
        module.single<ValueWrapper>(definition = ValueWrapperModule())
        module.single<KeychainRepository>(definition = IdentityRecoveryModule())
        // StorageValuesProviderModule is an object, unlike its neighbours, so it is passed without
        // being constructed.
        module.single<StorageValuesRepository>(definition = StorageValuesProviderModule)
        module.single<FolderNavigationRepository>(definition = ThumbnailModule())
        module.single<IdentityBundle>(definition = IdentityBundleModule())
        module.single<CryptoUser>(definition = CryptoUserModule())
        module.single<CloudUploader>(definition = CloudUploadModule())
        // AlriVel is a factory entry, so each request calls its definition again and gets a new
        // object, unlike the surrounding single entries.
        module.factory<AlriVel>(definition = AlriVelModule())
        module.single<ItemIdentity>(definition = ItemIdentityModule())
        module.single<CloudDefaults>(definition = SimpleDefaultModule())
        module.single<SyncManager>(definition = SyncModule())
        module.single<OperationsQueue>(definition = SyncOperationModule())
        module.single<OperationExecutor>(definition = OperationAllowedModule())
        module.factory<ThumbnailSync>(definition = ThumbnailSyncModule())
        // Two Uploader definitions exist together. This unqualified one answers a plain
        // get<Uploader>(), while the next one is chosen only with StringQualifier "uploaderV2".
        // Without that qualifier, both would share one key and collide.
        module.factory<Uploader>(definition = CloudCameraModule())
        module.factory<Uploader>(StringQualifier("uploaderV2"), UploaderV2FactoryDefinition)
        module.factory<CloudStorageService>(definition = CloudStorageServiceFactory)
        module.factory<FilesProvider>(definition = ProviderFactory)
        module.factory<ValdaVik>(definition = RequestFilesFactory)
        // System services are held as single entries, so each provider runs at most once per Koin
        // application.
        module.single<ActivityManager>(definition = ActivityManagerProvider)
        module.single<NotificationManager>(definition = NotificationManagerProvider)
        // bind adds ItemRemoteSource as a second key for the same single entry, so both the
        // interface and ItemRemoteSourceImpl resolve to one shared instance.
        module.single<ItemRemoteSourceImpl>(definition = ItemRepositoryDefinition()) bind ItemRemoteSource::class
        // This uses the same pattern: LockerItemCryptoImpl and LockerItemCrypto both resolve to
        // one instance.
        module.single<LockerItemCryptoImpl>(definition = LockerItemsRepositoryDefinition()) bind LockerItemCrypto::class
        module.single<RootFolderHolder>(definition = RootFolderHolderDefinition())
        // A request for SyncStateListener receives the single result built by AnalyticsProvider.
        module.single<SyncStateListener>(definition = AnalyticsProvider)
        // ItemsService is a single entry despite the name ItemsServiceFactory. The definition's
        // name does not make it a Koin factory entry.
        module.single<ItemsService>(definition = ItemsServiceFactory)
    }
}
