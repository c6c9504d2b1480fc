/*
 * Builds a CreateGroupViewModel for Koin by resolving its four constructor arguments from the
 * scope by type and ignoring the passed parameters.
 */
package app.groups.viewmodel

import app.groups2.CreateGroupViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CreateGroupViewModelFactory : (Scope, ParametersHolder) -> CreateGroupViewModel {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ) = CreateGroupViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
