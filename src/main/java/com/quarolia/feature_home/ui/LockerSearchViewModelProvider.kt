/*
 * Builds a LockerSearchViewModel for a fragment on demand by passing Koin's resolveViewModel the
 * view model store, the creation extras, the qualifier, the fragment's Koin scope and the optional
 * parameters. Because it implements Function0, it can serve wherever a producer of the view model
 * is expected.
 */
package com.quarolia.feature_home.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.locker.search.LockerSearchViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves the view model through Koin, falling back to the fragment's default creation extras
@OptIn(KoinInternalApi::class)
class LockerSearchViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeOwner: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<LockerSearchViewModel> {

    override fun invoke(): LockerSearchViewModel {
        // The owner lambda runs inside each invoke, so the store is looked up only when resolution
        // happens, not when the provider is built.
        val viewModelStore = storeOwner().viewModelStore
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        return resolveViewModel(
            LockerSearchViewModel::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }
}
