/*
 * Koin definition that builds a RemoveGroupMemberModalViewModel from a remove-member use case and
 * a logger resolved from the scope.
 */
package app.groups.viewmodel

import app.groups2.RemoveGroupMemberModalViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GroupMemberBinding : Function2<Scope, ParametersHolder, RemoveGroupMemberModalViewModel> {

    override fun invoke(p1: Scope, p2: ParametersHolder): RemoveGroupMemberModalViewModel {
        // Both are matched by parameter type; if either is missing, Koin throws instead of
        // returning a view model.
        return RemoveGroupMemberModalViewModel(
            removeGroupMemberUseCase = p1.get(),
            logger = p1.get()
        )
    }
}
