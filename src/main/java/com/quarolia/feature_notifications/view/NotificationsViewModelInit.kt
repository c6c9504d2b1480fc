/*
 * Creates a NotificationsViewModel through Koin when called as a no-argument function. invoke gets
 * the store owner, the creation extras and the fragment's Koin scope. It then passes them, with
 * the qualifier and the parameters producer, to resolveViewModel, which returns the instance held
 * in that store.
 */
package com.quarolia.feature_notifications.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import notifications3.NotificationsViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Init the ViewModel of [NotificationsViewModel] type for given Fragment
 */
class NotificationsViewModelInit(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeOwnerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<NotificationsViewModel> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): NotificationsViewModel {
        // The producer runs on every call.
        val storeOwner = storeOwnerProducer()
        val store = storeOwner.viewModelStore
        // Without an extras producer, the fragment's default creation extras are used.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val koin = fragment.getKoinScope()
        return resolveViewModel(
            NotificationsViewModel::class,
            store,
            extras = extras,
            qualifier = qualifier,
            scope = koin,
            parameters = parameters
        )
    }
}
