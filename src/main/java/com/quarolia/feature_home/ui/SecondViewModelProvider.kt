/*
 * Produces the SecondViewModel on each invoke from the producer's store, the chosen extras, the
 * qualifier, the fragment's t0_2.v scope and the parameters. Unlike the HomeViewModel path, it
 * checks the owner against d.j_2 and builds through ug.a_2.a.
 */
package com.quarolia.feature_home.ui

import B.t0_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import second.SecondViewModel

class SecondViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Ig.a_2?,
    private val storeOwnerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> Any?)?,
) : () -> SecondViewModel {

    override fun invoke(): SecondViewModel {
        // The owner is read once, so its store and its extras come from the same object.
        val storeOwner = storeOwnerProducer()
        val viewModelStore = storeOwner.viewModelStore
        // The first extras source that yields a value wins: extrasProducer, then an owner that is
        // a d.j_2, then the fragment. For example, if extrasProducer is null and the owner is a
        // d.j_2, that owner's default extras are used.
        val defaultCreationExtras = extrasProducer?.invoke()
            ?: (storeOwner as? d.j_2)?.defaultViewModelCreationExtras
            ?: fragment.defaultViewModelCreationExtras
        val scope = t0_2.v(fragment)
        return ug.a_2.a(SecondViewModel::class, viewModelStore, null, defaultCreationExtras, qualifier, scope, parameters)
    }
}
