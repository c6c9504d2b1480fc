/*
 * Produces the HomeViewModel through Koin's resolveViewModel. The view model is tied to the
 * ViewModelStore of whichever owner storeOwnerProducer returns, so it lives as long as that store.
 * The Koin scope and the fallback creation extras both come from the fragment.
 */
package com.quarolia.feature_home.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.home.viewmodel.HomeViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class HomeViewModelLazy(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeOwnerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parametersProducer: ParametersDefinition?
) : () -> HomeViewModel {
    override fun invoke(): HomeViewModel {
        val viewModelStore = storeOwnerProducer().viewModelStore
        // If there is no producer, or it returns null, the fragment's default extras are used;
        // unlike the other lazies here, an activity owner's defaults are never consulted.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        // The null argument is the key, so resolveViewModel chooses its own default key for this
        // class and qualifier.
        return resolveViewModel(HomeViewModel::class, viewModelStore, null, extras, qualifier, scope, parametersProducer)
    }
}
