/*
 * Koin definition creating a ManageShareViewModel; its only dependency, lockerStateHandler, is
 * resolved from the current scope.
 */
package app.di4

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import share.viewmodel.coroutines.ManageShareViewModel

val SessionViewModelDefinition: Scope.(ParametersHolder) -> Any = {
    ManageShareViewModel(
        lockerStateHandler = get(),
    )
}
