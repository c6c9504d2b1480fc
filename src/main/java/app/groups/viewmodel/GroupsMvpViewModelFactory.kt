/*
 * Builds a GroupMembersListViewModel for Koin by resolving four constructor arguments from the
 * scope by type; the passed parameters are ignored.
 */
package app.groups.viewmodel

import app.groups2.GroupMembersListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GroupsMvpViewModelFactory : (Scope, ParametersHolder) -> GroupMembersListViewModel {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ) = GroupMembersListViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
