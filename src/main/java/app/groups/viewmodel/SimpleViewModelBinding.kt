/*
 * Koin definition for SearchTrashViewModel.
 */
package app.groups.viewmodel

import app.home.viewmodel.SearchTrashViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SimpleViewModelBinding : Function2<Scope, ParametersHolder, SearchTrashViewModel> {

    override fun invoke(p1: Scope, p2: ParametersHolder): SearchTrashViewModel {
        // The constructor takes no arguments, so the scope is not read; each call yields a fresh
        // view model.
        return SearchTrashViewModel()
    }

    /**
     * Shared instance, exposed as a static field for Java callers.
     */
    companion object ViewModel {
        @JvmField
        val instance = SimpleViewModelBinding()
    }
}
