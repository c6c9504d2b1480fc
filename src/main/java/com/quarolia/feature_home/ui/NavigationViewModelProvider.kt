/*
 * Creates or fetches the NewOnboardingSharedViewModel from the store of the owner given by
 * ownerProducer. Creation extras are picked in the order noted below, and the qualifier and
 * parameters are passed through.
 */
package com.quarolia.feature_home.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import feature.home.onboarding.NewOnboardingSharedViewModel

class NavigationViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Zg.a_2?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> Any?)?,
) : Function0<NewOnboardingSharedViewModel> {
    override fun invoke(): NewOnboardingSharedViewModel {
        val owner = ownerProducer()
        val viewModelStore = owner.viewModelStore
        // Explicit extras first, then the owner's defaults, then the fragment's own.
        val extras = extrasProducer?.invoke()
            ?: (owner as? d.i_2)?.defaultViewModelCreationExtras
            ?: fragment.defaultViewModelCreationExtras
        // Because ownerProducer is called on each invoke, the store used is that of whatever owner
        // it returns at that moment; a shared owner yields a shared instance.
        return Lg.a_2.a(
            NewOnboardingSharedViewModel::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            A.d_2.f(fragment),
            parameters
        )
    }
}
