/*
 * Resolves the OperationsSharedViewModel via Koin against the store of the supplied owner. When
 * that owner is an activity, the instance lives in the activity's store rather than the
 * fragment's. The Koin scope always comes from the fragment.
 */
package com.quarolia.feature_home.ui

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.locker.action.OperationsSharedViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

public class LockerViewModelLazy(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeOwnerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parametersProducer: ParametersDefinition?
) : () -> OperationsSharedViewModel {
    public override fun invoke(): OperationsSharedViewModel {
        val owner = storeOwnerProducer()
        val store = owner.viewModelStore
        // Extras are chosen in three steps: the producer's result, else the owner's defaults if it
        // is a ComponentActivity, else the fragment's defaults. For example, a null producer with
        // an activity owner yields the activity's extras, and a fragment owner with a null
        // producer yields this fragment's extras.
        val defaultExtras = when {
            extrasProducer != null -> extrasProducer.invoke()
            else -> null
        } ?: when (owner) {
            is ComponentActivity -> owner.defaultViewModelCreationExtras
            else -> null
        } ?: fragment.defaultViewModelCreationExtras
        // This stays the fragment's scope even when the store belongs to an activity, so Koin
        // definitions are resolved from the fragment's side.
        val scope = fragment.getKoinScope()
        return resolveViewModel(OperationsSharedViewModel::class, store, null, defaultExtras, qualifier, scope, parametersProducer)
    }
}
