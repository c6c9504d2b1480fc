/*
 * Resolves OperationsSharedViewModel through Koin in the view-model store of whatever owner
 * ownerProvider returns, so the instance lives as long as that owner's store. Dependencies come
 * from the fragment's Koin scope with the optional qualifier and parameters.
 */
package com.quarolia.feature_home.ui

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import operations.OperationsSharedViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class TrashFragmentMyLockersViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProvider: () -> Any?,
    private val extrasProvider: (() -> Any?)?,
    private val parametersProvider: (() -> ParametersHolder)?,
) : () -> OperationsSharedViewModel {
    override fun invoke(): OperationsSharedViewModel {
        // The cast throws ClassCastException if the provided owner is not a ViewModelStoreOwner.
        val owner = (ownerProvider() as ViewModelStoreOwner)
        // Creation extras fall back in order: explicit extras, then the owner's defaults when the
        // owner is a ComponentActivity, then the fragment's own defaults. For example, an activity
        // owner with no explicit extras uses the activity's defaults.
        return resolveViewModel(
            vmClass = OperationsSharedViewModel::class,
            viewModelStore = owner.viewModelStore,
            key = null,
            extras =
                (
                    extrasProvider?.invoke() as CreationExtras?
                        ?: (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                        ?: fragment.defaultViewModelCreationExtras
                ),
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parametersProvider,
        )
    }
}
