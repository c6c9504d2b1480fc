/*
 * Builds a GroupViewModel for Koin by resolving all six of its constructor arguments from the
 * given scope by type; the supplied parameters are not read.
 */
package app.groups.viewmodel

import app.groups2.GroupViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GroupLockersViewModelFactory : (Scope, ParametersHolder) -> GroupViewModel {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ) = GroupViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
