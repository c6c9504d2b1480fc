/*
 * Creates or fetches an UnlockViewModel through Koin, and can be passed wherever a () ->
 * UnlockViewModel is expected. Each call gets the store owner, the creation extras and the
 * fragment's Koin scope. It then passes them, with the qualifier and parameters, to
 * resolveViewModel.
 */
package com.quarolia.feature_authentication.ui.lock

import app.accountsetup.UnlockViewModel
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class LockFragmentViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeOwnerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<UnlockViewModel> {

    override fun invoke(): UnlockViewModel {
        // The store owner is asked again on every call, so the view model is kept in whichever
        // store it returns at that time.
        val viewModelStore = storeOwnerProducer()
            .viewModelStore

        // The fragment's default creation extras are used only when no extras producer was given.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()

        // Because the key argument is null, the view model is stored under the default key for its
        // class and qualifier.
        return resolveViewModel(
            UnlockViewModel::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            scope,
            parameters
        )
    }
}
