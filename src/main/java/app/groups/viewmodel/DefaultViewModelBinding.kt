/*
 * Koin definition for TrashViewModel.
 */
package app.groups.viewmodel

import app.home.viewmodel.TrashViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DefaultViewModelBinding : Function2<Scope, ParametersHolder, TrashViewModel> {

    override fun invoke(p1: Scope, p2: ParametersHolder): TrashViewModel {
        // The view model's constructor takes no arguments, so nothing is read from the scope; each
        // call returns a new instance.
        return TrashViewModel()
    }

    /**
     * Shared instance, exposed statically to Java callers.
     */
    companion object ViewModel {
        @JvmField
        val instance = DefaultViewModelBinding()
    }
}
