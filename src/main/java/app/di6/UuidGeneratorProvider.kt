/*
 * Builds a new UUIDGeneratorImpl; its constructor takes no arguments, so nothing is resolved from
 * the scope.
 */
package app.di6

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.util.UUIDGeneratorImpl

object UuidGeneratorProvider : Function2<Scope, ParametersHolder, UUIDGeneratorImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder) = UUIDGeneratorImpl()
}
