/*
 * Builds a SettingsViewModel on demand. The store comes from the owner producer and the creation
 * extras from the extras producer or the fragment. Lg.a_2.a receives these together with the
 * qualifier, parameters and d_2.f(fragment).
 */
package com.quarolia.feature_settings.view

import A.d_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import app.settings.SettingsViewModel

class SecondaryViewModelProvider(
    val fragment: Fragment,
    val qualifier: Zg.a_2?,
    val ownerProducer: () -> ViewModelStoreOwner,
    val extrasProducer: (() -> W1.a_2?)?,
    val parameters: (() -> Any?)?
) : () -> SettingsViewModel {
    override fun invoke(): SettingsViewModel {
        // The owner is asked for its store on every call, so the owner producer alone decides
        // which store is used.
        val viewModelStore = ownerProducer().viewModelStore
        // Explicit extras win, otherwise the fragment's defaults are used.
        val defaultExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = d_2.f(fragment)
        return Lg.a_2.a(SettingsViewModel::class, viewModelStore, null, defaultExtras, qualifier, scope, parameters)
    }
}
