/*
 * Koin definition that builds a GroupsRepositoryImpl from six dependencies resolved from the scope
 * plus the IO dispatcher.
 */
package app.groups.viewmodel

import app.groups.GroupsRepositoryImpl
import com.quarolia.domain.util.ioDispatcher
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SyncPresenter : Function2<Scope, ParametersHolder, GroupsRepositoryImpl> {

    override fun invoke(p1: Scope, p2: ParametersHolder): GroupsRepositoryImpl {
        // The first six arguments are inferred positionally from the constructor; the dispatcher
        // is the imported top-level ioDispatcher, not a value taken from the scope.
        return GroupsRepositoryImpl(
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            ioDispatcher
        )
    }

    /**
     * Shared instance, exposed as a static field.
     */
    companion object Sync {
        @JvmField
        val instance = SyncPresenter()
    }
}
