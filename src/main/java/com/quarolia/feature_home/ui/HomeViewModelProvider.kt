/*
 * Produces the HomeViewModel on each invoke. It gets a store owner, takes its store, picks
 * creation extras, then hands these to Lg.a_2.a with a null key, the qualifier, the fragment's
 * t0_2.v scope and the parameters.
 */
package com.quarolia.feature_home.ui

import B.t0_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.home.viewmodel.HomeViewModel

class HomeViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Ig.a_2?,
    private val storeOwnerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> Any?)?,
) : () -> HomeViewModel {

    override fun invoke(): HomeViewModel {
        // The owner is fetched once, so the store and the extras check both use the same object.
        val storeOwner = storeOwnerProducer()
        val viewModelStore = storeOwner.viewModelStore
        // Extras come from extrasProducer if it is given, else from the owner when it is a d.i_2,
        // else from the fragment. For example, with no producer and an owner that is not a d.i_2,
        // the fragment's own extras are used.
        val defaultCreationExtras = extrasProducer?.invoke()
            ?: (storeOwner as? d.i_2)?.defaultViewModelCreationExtras
            ?: fragment.defaultViewModelCreationExtras
        val scope = t0_2.v(fragment)
        return Lg.a_2.a(HomeViewModel::class, viewModelStore, null, defaultCreationExtras, qualifier, scope, parameters)
    }
}
