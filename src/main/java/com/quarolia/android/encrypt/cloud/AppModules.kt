package com.quarolia.android.encrypt.cloud

import analytics.di.analyticsModule
import app.di.cryptography.cryptoModule
import app.di5.ApiServiceProvider
import app.di5.ApiServiceProvider2
import app.di5.ApiServiceProvider3
import app.di5.CypherServiceDefinition
import app.di5.IdentityRecoveryModule
import app.di5.ValueWrapperModule
import app.items.remote.ItemsRemoteDataSource
import app.items.remote.ItemsRemoteDataSourceImpl
import app.remote.api.IdentityApi
import app.remote.api.IdentityItemApi
import app.remote.api.KeychainApi
import app.services.remoteModule
import app.di6.PreferencesDefinition
import app.di6.PreferencesStoreProvider
import com.quarolia.domain.di.useCaseModule
import com.quarolia.domain.interfaces.Preferences
import com.quarolia.domain.interfaces.UserListSettings
import com.quarolia.domain.repository.KeychainRepository
import di.logModule
import items.repository.ItemsRemoteRepository
import keychain.remote.RemoteKeychainSource
import keychain.remote.RemoteKeychainSourceImpl
import locker.crypto.CryptoUtils
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The app's own bindings: logging, crash reporting and analytics.
 */
val cloudModule: Module = module { includes(logModule, analyticsModule) }

/**
 * Bindings shared with the domain layer: the preferences store, user-list settings and the use cases.
 */
val sharedModule: Module = module {
    single<Preferences>(definition = PreferencesStoreProvider)
    single<UserListSettings>(definition = PreferencesDefinition)
    includes(useCaseModule)
    includes(cryptoModule)
    single<CryptoUtils>(definition = CypherServiceDefinition.instance)
    single { api.ApiClient() }
    includes(remoteModule)
    single<IdentityApi> { ApiServiceProvider(this, it) as IdentityApi }
    single<IdentityItemApi> { ApiServiceProvider2(this, it) as IdentityItemApi }
    single<ItemsRemoteDataSource> { ItemsRemoteDataSourceImpl(get(), get()) }
    single<ItemsRemoteRepository> { ValueWrapperModule.instance(this, it) }
    single<KeychainApi> { ApiServiceProvider3(this, it) as KeychainApi }
    single<RemoteKeychainSource> { RemoteKeychainSourceImpl(get(), get()) }
    single<KeychainRepository> { IdentityRecoveryModule.instance(this, it) }
}
