/*
 * Resolves a GroupsViewModel for a fragment when invoked. It reads the store from the owner
 * provider and uses the supplied extras, or the fragment's default creation extras when that
 * provider is absent or yields null. It then passes these, with the qualifier, a scope taken from
 * the fragment and the parameters, to one call and returns its result.
 */
package com.quarolia.feature_home.ui.groups

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import app.groups2.GroupsViewModel

class ViewModelResolver(
    private val fragment: Fragment,
    private val qualifier: Zg.a_2?,
    private val ownerProvider: () -> ViewModelStoreOwner,
    private val extrasProvider: (() -> W1.a_2?)?,
    private val parameters: (() -> Any)?,
) : () -> GroupsViewModel {
    override fun invoke(): GroupsViewModel {
        val viewModelStoreOwner = ownerProvider.invoke()
        val store = viewModelStoreOwner.viewModelStore
        val extras = extrasProvider?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = A.d_2.f(fragment)
        return Lg.a_2.a(
            GroupsViewModel::class,
            store,
            null,
            extras,
            qualifier,
            scope,
            parameters,
        )
    }
}
