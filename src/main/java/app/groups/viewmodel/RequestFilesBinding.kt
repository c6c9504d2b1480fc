/*
 * Koin definition that builds a GroupsRemoteDataSource from two dependencies resolved from the
 * scope.
 */
package app.groups.viewmodel

import groups.remote.GroupsRemoteDataSource
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class RequestFilesBinding : Function2<Scope, ParametersHolder, GroupsRemoteDataSource> {

    override fun invoke(p1: Scope, p2: ParametersHolder): GroupsRemoteDataSource {
        // Positional arguments; each type is inferred from the constructor parameter in that
        // position.
        return GroupsRemoteDataSource(
            p1.get(),
            p1.get()
        )
    }
}
