/*
 * Resolves LockerSearchViewModel through Koin's resolveViewModel against the store of whichever
 * owner storeOwnerProducer returns. The view model therefore lives as long as that store. The Koin
 * scope and the last fallback for extras come from the fragment.
 */
package com.quarolia.feature_home.ui

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.locker.search.LockerSearchViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class SharedLockersViewModelLazy(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeOwnerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parametersProducer: ParametersDefinition?
) : () -> LockerSearchViewModel {
    override fun invoke(): LockerSearchViewModel {
        val storeOwner = storeOwnerProducer()
        val viewModelStore = storeOwner.viewModelStore
        // Extras come from the producer first, then from the owner's defaults if the safe cast to
        // ComponentActivity succeeds, else from the fragment. For example, a fragment owner with
        // no producer fails the cast and falls through to the fragment's defaults.
        val creationExtras = extrasProducer?.invoke() ?: (storeOwner as? ComponentActivity)?.defaultViewModelCreationExtras ?: fragment.defaultViewModelCreationExtras
        val scope: Scope = fragment.getKoinScope()
        // The null argument is the key, which leaves key selection to resolveViewModel.
        return resolveViewModel(LockerSearchViewModel::class, viewModelStore, null, creationExtras, qualifier, scope, parametersProducer)
    }
}
