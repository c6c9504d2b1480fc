/*
 * Resolves ShareAddUserViewModel through Koin's resolveViewModel, using the view model store of
 * whatever owner ownerProvider returns, the fragment's Koin scope, and the stored qualifier and
 * parameters. The owner and the extras are fetched when invoked, not when constructed.
 */
package com.quarolia.feature_share.ui.locker.add

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.share.adduser.ShareAddUserViewModel

class ShareAddUserViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProvider: () -> ViewModelStoreOwner,
    private val extrasProvider: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> ShareAddUserViewModel {

    /**
     * resolveViewModel is marked as internal Koin API, so calling it requires this opt-in.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ShareAddUserViewModel {
        return resolveViewModel(
            vmClass = ShareAddUserViewModel::class,
            viewModelStore = ownerProvider().viewModelStore,
            extras = extrasProvider?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters,
        )
    }
}
