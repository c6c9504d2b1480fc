package com.quarolia.android.encrypt.cloud

import com.quarolia.domain.di.useCaseModule
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The app's own bindings. Empty until the app layer's modules are in the build.
 */
val cloudModule: Module = module { }

/**
 * Bindings shared with the domain layer: its use cases.
 */
val sharedModule: Module = module { includes(useCaseModule) }
