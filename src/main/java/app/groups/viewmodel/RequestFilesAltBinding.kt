/*
 * Koin definition that builds a GroupRemoteDataSource from two dependencies resolved from the
 * scope.
 */
package app.groups.viewmodel

import groups.remote.GroupRemoteDataSource
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class RequestFilesAltBinding : Function2<Scope, ParametersHolder, GroupRemoteDataSource> {

    override fun invoke(p1: Scope, p2: ParametersHolder): GroupRemoteDataSource {
        // Arguments are positional; each get() infers its type from the matching constructor
        // parameter.
        return GroupRemoteDataSource(
            p1.get(),
            p1.get()
        )
    }
}
