/*
 * Koin definition that supplies an ItemRequestFactory bound to the scope that resolves it.
 */
package app.groups.viewmodel

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ItemRequestFactoryBinding : Function2<Scope, ParametersHolder, ItemRequestFactory> {

    override fun invoke(p1: Scope, p2: ParametersHolder): ItemRequestFactory {
        // Passing the resolving scope itself lets the factory resolve its dependencies later, when
        // each paging source is built.
        return ItemRequestFactory(p1)
    }

    /**
     * Shared instance, exposed as a static field.
     */
    companion object ViewModel {
        @JvmField
        val instance = ItemRequestFactoryBinding()
    }
}
