/*
 * Produces the ThirdViewModel on each invoke from the owner's store, the chosen extras, the
 * qualifier, the fragment's t0_2.v scope and the parameters, using Lg.a_2.a. ThirdViewModel is an
 * import alias, so the class actually requested is NewOnboardingSharedViewModel.
 */
package com.quarolia.feature_home.ui

import B.t0_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import feature.home.onboarding.NewOnboardingSharedViewModel as ThirdViewModel

class ThirdViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Ig.a_2?,
    private val storeOwnerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> Any?)?,
) : () -> ThirdViewModel {

    override fun invoke(): ThirdViewModel {
        // A single owner instance supplies both the store and the d.i_2 extras check.
        val storeOwner = storeOwnerProducer()
        val viewModelStore = storeOwner.viewModelStore
        // Extras are taken from extrasProducer if it is present, else from an owner that is a
        // d.i_2, else from the fragment. For example, when no producer is given and the owner is
        // not a d.i_2, the fragment's extras are used.
        val defaultCreationExtras = extrasProducer?.invoke()
            ?: (storeOwner as? d.i_2)?.defaultViewModelCreationExtras
            ?: fragment.defaultViewModelCreationExtras
        val scope = t0_2.v(fragment)
        return Lg.a_2.a(ThirdViewModel::class, viewModelStore, null, defaultCreationExtras, qualifier, scope, parameters)
    }
}
