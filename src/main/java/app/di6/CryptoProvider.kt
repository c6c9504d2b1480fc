/*
 * Builds a TreeCrypto from a Koin scope, resolving both positional constructor arguments by their
 * inferred types.
 */
package app.di6

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tree.utils.TreeCrypto

object CryptoProvider : Function2<Scope, ParametersHolder, TreeCrypto> {
    override fun invoke(p1: Scope, p2: ParametersHolder) = TreeCrypto(p1.get(), p1.get())
}
