package com.quarolia.android.encrypt.cloud

import analytics.di.analyticsModule
import app.di5.ApiServiceProvider2
import app.di5.ApiServiceProvider3
import app.di5.ApiServiceProvider4
import app.di5.ApiServiceProvider5
import app.di5.CompositeServiceFactory
import app.remote.api.AuthApi
import app.remote.api.IdentityItemApi
import app.remote.api.KeychainApi
import app.remote.api.StorageApi
import app.services.remoteModule
import app.settings.data.SettingsRepositoryImpl
import com.google.android.play.core.review.InAppReviewStandIn
import app.di.cryptography.cryptoModule
import app.api.IdentitiesApi
import app.crypto.CryptoHolder
import app.crypto.CryptoWrapper
import app.groupcache.GroupCache
import app.groupmembers.AddGroupMembersRequestFactory
import app.groups.viewmodel.AnalyticsBinding
import app.groups.viewmodel.CryptoBinding
import app.groups.viewmodel.ItemRequestFactoryBinding
import app.groups.viewmodel.RequestFilesAltBinding
import app.groups.viewmodel.RequestFilesBinding
import app.groups.viewmodel.ShareLinkBinding
import app.groups.viewmodel.ShareRequestBinding
import app.groups.viewmodel.SingleRepositoryBinding
import app.groups.viewmodel.SyncPresenter
import com.quarolia.domain.repository.GroupsRepository
import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import groups.remote.GroupsRemotePagingSource
import app.di6.PreferencesDefinition
import app.di6.PreferencesStoreProvider
import com.quarolia.domain.di.useCaseModule
import com.quarolia.domain.interfaces.NLReviewManager
import com.quarolia.domain.interfaces.Preferences
import com.quarolia.domain.interfaces.UserListSettings
import com.quarolia.domain.repository.SettingsRepository
import com.quarolia.domain.repository.UserRepository
import com.quarolia.domain.usecase.links.GetAuthRedirectLinksUseCase
import di.logModule
import mapper.CryptoService
import org.koin.core.module.Module
import org.koin.dsl.module
import user.UserRepositoryImpl
import user.datasource.UserRemoteDataSource

/**
 * The app's own bindings: logging, crash reporting, analytics, the remote APIs and the user's session.
 */
val cloudModule: Module = module {
    includes(logModule, analyticsModule, remoteModule)
    single<IdentityItemApi> { ApiServiceProvider2(this, it) as IdentityItemApi }
    single<KeychainApi> { ApiServiceProvider3(this, it) as KeychainApi }
    single<AuthApi> { ApiServiceProvider4(this, it) as AuthApi }
    single<StorageApi> { ApiServiceProvider5(this, it) as StorageApi }
    single { CryptoService(get()) }
    single<UserRemoteDataSource>(definition = CompositeServiceFactory)
    single<UserRepository> { UserRepositoryImpl(get(), get()) }
    factory { GetAuthRedirectLinksUseCase() }
    single<NLReviewManager> { InAppReviewStandIn() }
    single<SettingsRepository> { SettingsRepositoryImpl(get(), get()) }
    // groups
    single<IdentitiesApi> { AnalyticsBinding.instance(this, it) }
    single<GroupCache> { SingleRepositoryBinding()(this, it) }
    single<AddGroupMembersRequestFactory> { CryptoBinding.instance(this, it) }
    single<CryptoHolder> { ShareRequestBinding()(this, it) }
    single<CryptoWrapper> { ShareLinkBinding()(this, it) }
    single { RequestFilesBinding()(this, it) }
    single { RequestFilesAltBinding()(this, it) }
    single<(Identity, Int, String, String, String?, RootFolderItem) -> GroupsRemotePagingSource> {
        ItemRequestFactoryBinding.instance(this, it)
    }
    single<GroupsRepository> { SyncPresenter.instance(this, it) }
}

/**
 * Bindings shared with the domain layer: the preferences store, user-list settings and the use cases.
 */
val sharedModule: Module = module {
    single<Preferences>(definition = PreferencesStoreProvider)
    single<UserListSettings>(definition = PreferencesDefinition)
    includes(useCaseModule)
    includes(cryptoModule)
}
