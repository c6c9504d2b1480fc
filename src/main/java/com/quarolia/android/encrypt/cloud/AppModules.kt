package com.quarolia.android.encrypt.cloud

import app.di.cryptography.cryptoModule
import app.di6.PreferencesStoreProvider
import com.quarolia.domain.di.useCaseModule
import com.quarolia.domain.interfaces.Preferences
import di.logModule
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The app's own bindings: logging and crash reporting.
 */
val cloudModule: Module = module { includes(logModule) }

/**
 * Bindings shared with the domain layer: the preferences store and its use cases.
 */
val sharedModule: Module = module {
    single<Preferences>(definition = PreferencesStoreProvider)
    includes(useCaseModule)
    includes(cryptoModule)
}
