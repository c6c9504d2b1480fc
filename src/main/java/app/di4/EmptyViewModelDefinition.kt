/*
 * Koin definition returning a new ShareAddUserViewModel, which takes no constructor arguments.
 */
package app.di4

import app.share.adduser.ShareAddUserViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val EmptyViewModelDefinition: Scope.(ParametersHolder) -> Any = {
    ShareAddUserViewModel()
}
