/*
 * Koin definition that builds a SharedFragmentViewModel whose only dependency, the local user use
 * case, comes from the resolving scope.
 */
package app.groups.viewmodel

import app.home.viewmodel.SharedFragmentViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CurrentUserBinding : Function2<Scope, ParametersHolder, SharedFragmentViewModel> {

    override fun invoke(p1: Scope, p2: ParametersHolder): SharedFragmentViewModel {
        return SharedFragmentViewModel(
            localUserUseCase = p1.get()
        )
    }
}
