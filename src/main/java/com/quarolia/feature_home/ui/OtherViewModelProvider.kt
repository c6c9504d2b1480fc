/*
 * Implements a no-argument producer of ListViewModel; each call re-reads the owner, extras and
 * Koin scope through its constructor arguments rather than caching them.
 */
package com.quarolia.feature_home.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.home.viewmodel.TrashViewModel as ListViewModel

/**
 * Resolves [ListViewModel] through Koin from the store of the given owner,
 * falling back to the fragment's default creation extras.
 */
class OtherViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> ListViewModel {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): ListViewModel {
        // The owner producer runs on every call, so the store follows whichever owner it returns
        // at that moment.
        val viewModelStore = ownerProducer().viewModelStore
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // The scope always comes from the fragment, even when the store belongs to another owner.
        val scope = fragment.getKoinScope()
        // The key argument is null, leaving the store key to Koin.
        return resolveViewModel(ListViewModel::class, viewModelStore, null, extras, qualifier, scope, parameters)
    }
}
