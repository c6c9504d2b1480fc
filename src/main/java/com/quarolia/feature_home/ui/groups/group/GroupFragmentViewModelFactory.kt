/*
 * Obtains the group screen's GroupViewModel through Koin when invoked. The ViewModelStore comes
 * from ownerProducer, and the creation extras come from extrasProducer or the fragment's defaults.
 * The Koin scope comes from the fragment. These go to resolveViewModel together with the qualifier
 * and parameter producer, and it keeps the model in that store.
 */
package com.quarolia.feature_home.ui.groups.group

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.groups2.GroupViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class GroupFragmentViewModelFactory(
    owner: Fragment,
    qualifier: Qualifier?,
    ownerProducer: () -> ViewModelStoreOwner,
    extrasProducer: (() -> CreationExtras)?,
    parameters: (() -> ParametersHolder)?
) : Function0<GroupViewModel> {
    private val owner: Fragment
    private val qualifier: Qualifier?
    private val ownerProducer: () -> ViewModelStoreOwner
    private val extrasProducer: (() -> CreationExtras)?
    private val parameters: (() -> ParametersHolder)?
    override operator fun invoke(): GroupViewModel {
        // The store comes from ownerProducer rather than from the fragment, so the model is tied
        // to whichever owner that producer returns.
        val viewModelStore = ownerProducer.invoke().viewModelStore
        // Falls back to the fragment's default extras when no producer is given or it yields null
        val extras = extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras
        // Definitions are looked up in the fragment's Koin scope, while the instance is held in
        // the store obtained above.
        return resolveViewModel(
            GroupViewModel::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            owner.getKoinScope(),
            parameters
        )
    }

    init {
        this.owner = owner
        this.qualifier = qualifier
        this.ownerProducer = ownerProducer
        this.extrasProducer = extrasProducer
        this.parameters = parameters
    }
}
