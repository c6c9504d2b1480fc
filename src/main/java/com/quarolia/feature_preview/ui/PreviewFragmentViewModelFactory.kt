/*
 * Picks the view model factory for the preview screen, using the lazily resolved owner's default
 * factory when it provides one and otherwise the fragment's own default factory.
 */
package com.quarolia.feature_preview.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/** Supplies the view model factory, falling back to the fragment's default factory. */
class PreviewFragmentViewModelFactory(private val fragment: Fragment, private val owner: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
}
