/*
 * Builds a GroupAddMembersViewModel for Koin by resolving all five constructor arguments from the
 * given scope by type; the passed parameters are not used.
 */
package app.groups.viewmodel

import app.groups2.GroupAddMembersViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AddGroupMembersViewModelFactory : (Scope, ParametersHolder) -> GroupAddMembersViewModel {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ) = GroupAddMembersViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
