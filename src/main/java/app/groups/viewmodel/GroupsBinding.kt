/*
 * Koin definition that builds a GroupsViewModel from the groups use case and the groups-MVP
 * feature check, both resolved by type from the scope.
 */
package app.groups.viewmodel

import app.groups2.GroupsViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GroupsBinding : Function2<Scope, ParametersHolder, GroupsViewModel> {

    override fun invoke(p1: Scope, p2: ParametersHolder): GroupsViewModel {
        return GroupsViewModel(
            getGroupsUseCase = p1.get(),
            isGroupsMvpFeatureEnabledUseCase = p1.get()
        )
    }
}
