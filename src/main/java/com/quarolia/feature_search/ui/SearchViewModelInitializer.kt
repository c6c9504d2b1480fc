/*
 * Resolves the SearchViewModel for a fragment each time it is invoked. It takes the store from the
 * store-owner producer, picks the creation extras and resolves the fragment's scope. It then hands
 * these, with the qualifier and the parameters producer, to ViewModelResolver.
 */
package com.quarolia.feature_search.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import extras.CreationExtras
import qualifiers.Qualifier
import scoping.ScopeResolver
import app.search.SearchViewModel
import viewmodel.ViewModelResolver
import kotlin.jvm.internal.Lambda

class SearchViewModelInitializer(
    private val fragment: Fragment,
    private val qualifier: Qualifier,
    private val storeOwnerProducer: () -> Any?,
    private val extrasProducer: (() -> Any?)?,
    private val parametersProducer: () -> Any?,
): Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any {
        // The producer's result is cast, so a value that is not a ViewModelStoreOwner throws
        // ClassCastException here.
        val viewModelStore = (storeOwnerProducer() as ViewModelStoreOwner).viewModelStore
        // Falls back to the fragment's default extras when no producer is given or it yields null
        val extras = extrasProducer?.invoke() as CreationExtras? ?: fragment.defaultViewModelCreationExtras
        val scope = ScopeResolver.resolveScope(fragment)
        return ViewModelResolver.resolveViewModel(SearchViewModel::class, viewModelStore, null, extras, qualifier, scope, parametersProducer)
    }
}
