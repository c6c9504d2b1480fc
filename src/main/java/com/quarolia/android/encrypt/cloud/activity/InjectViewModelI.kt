/*
 * Resolves OperationsSharedViewModel through Koin, storing it in the activity's ViewModelStore so
 * that it is tied to that store's lifetime.
 */
package com.quarolia.android.encrypt.cloud.activity

import action.OperationsSharedViewModel
import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Suppress("ClassNaming")
public class InjectViewModelI(
    private val owner: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProvider: (() -> CreationExtras?)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> OperationsSharedViewModel {
    override fun invoke(): OperationsSharedViewModel {
        val vmStore = owner.viewModelStore
        // Extras from the provider win; if there is no provider, or it returns null, the
        // activity's default creation extras are used.
        val extras = extrasProvider?.invoke() ?: owner.defaultViewModelCreationExtras
        val scope = owner.getKoinScope()
        // A null key lets Koin choose the store key, and the qualifier and parameters are
        // forwarded unchanged.
        return resolveViewModel(OperationsSharedViewModel::class, vmStore, null, extras, qualifier, scope, parameters)
    }
}
