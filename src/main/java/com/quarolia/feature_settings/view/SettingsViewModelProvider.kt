/*
 * Builds an OperationsSharedViewModel on demand in the store of whichever owner the producer
 * returns. Lg.a_2.a receives the class, that store, the chosen extras, the qualifier,
 * d_2.f(fragment) and the parameters.
 */
package com.quarolia.feature_settings.view

import A.d_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import app.locker.action.OperationsSharedViewModel

class SettingsViewModelProvider(
    val fragment: Fragment,
    val qualifier: Zg.a_2?,
    val storeProducer: () -> ViewModelStoreOwner,
    val extrasProducer: (() -> W1.a_2?)?,
    val parameters: (() -> Any?)?
) : () -> OperationsSharedViewModel {
    override fun invoke(): OperationsSharedViewModel {
        // Produced once per invoke and reused for both the store and the extras fallback; an owner
        // that is not a d.i_2 yields null from the safe cast, so the fragment's extras are used.
        val owner = storeProducer()
        val viewModelStore = owner.viewModelStore
        // Explicit extras win, then the owner's own defaults, then the fragment's.
        val defaultExtras = extrasProducer?.invoke()
            ?: (owner as? d.i_2)?.defaultViewModelCreationExtras
            ?: fragment.defaultViewModelCreationExtras
        val scope = d_2.f(fragment)
        return Lg.a_2.a(OperationsSharedViewModel::class, viewModelStore, null, defaultExtras, qualifier, scope, parameters)
    }
}
