/*
 * Builds the SecondaryViewModel on demand: it takes the store from the store producer, chooses
 * creation extras, derives a scope from the fragment, and forwards these with the qualifier and
 * parameters to a single resolving call.
 */
package com.quarolia.feature_home.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import viewmodel.SecondaryViewModel

class SecondaryViewModelLazy(
    private val fragment: Fragment,
    private val qualifier: Zg.a_2?,
    private val storeProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> W1.a_2)?,
    private val parameters: (() -> Any)?
) : Function0<SecondaryViewModel> {

  public operator override fun invoke(): SecondaryViewModel {
    val viewModelStore = storeProducer().viewModelStore
    // When extrasProducer is null, the fragment's default creation extras are used.
    val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
    val scope = A.d_2.f(fragment)
    return Lg.a_2.a(SecondaryViewModel::class, viewModelStore, null, extras, qualifier,
        scope, parameters)
  }
}
