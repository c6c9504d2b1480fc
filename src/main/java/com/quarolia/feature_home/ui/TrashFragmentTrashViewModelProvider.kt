/*
 * Resolves TrashViewModel through Koin in the view-model store of the owner that ownerProvider
 * returns, drawing dependencies from the fragment's Koin scope with the optional qualifier and
 * parameters.
 */
package com.quarolia.feature_home.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.home.viewmodel.TrashViewModel

internal class TrashFragmentTrashViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProvider: () -> Any?,
    private val extrasProvider: (() -> Any?)?,
    private val parametersProvider: (() -> ParametersHolder)?,
) : () -> TrashViewModel {
    /**
     * Unlike the OperationsSharedViewModel provider, missing extras fall straight back to the
     * fragment's defaults, with no activity check. An owner that is not a ViewModelStoreOwner
     * fails the cast with ClassCastException.
     */
    override fun invoke(): TrashViewModel = resolveViewModel(
        vmClass = TrashViewModel::class,
        viewModelStore = (ownerProvider() as ViewModelStoreOwner).viewModelStore,
        key = null,
        extras =
            (extrasProvider?.invoke() as CreationExtras? ?: fragment.defaultViewModelCreationExtras),
        qualifier = qualifier,
        scope = fragment.getKoinScope(),
        parameters = parametersProvider,
    )
}
