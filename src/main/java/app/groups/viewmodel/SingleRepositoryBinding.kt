/*
 * Koin definition that creates an InMemoryGroupCache.
 */
package app.groups.viewmodel

import app.groupcache.InMemoryGroupCache
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SingleRepositoryBinding : Function2<Scope, ParametersHolder, InMemoryGroupCache> {

    override fun invoke(p1: Scope, p2: ParametersHolder): InMemoryGroupCache {
        // Constructed with no arguments, so nothing is read from the scope; each call returns a
        // new cache.
        return InMemoryGroupCache()
    }
}
