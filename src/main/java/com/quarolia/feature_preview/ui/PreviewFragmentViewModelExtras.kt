package com.quarolia.feature_preview.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/** Supplies view model creation extras, falling back to the owner's defaults or empty extras. */
class PreviewFragmentViewModelExtras(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * The producer wins even over the owner's defaults; only a null from it, or a missing
     * producer, falls through. Owners without default extras get Empty.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
