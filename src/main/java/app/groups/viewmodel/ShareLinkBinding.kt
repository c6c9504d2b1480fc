/*
 * Koin definition that wraps the crypto dependency resolved from the scope in a new CryptoWrapper.
 */
package app.groups.viewmodel

import app.crypto.CryptoWrapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ShareLinkBinding : Function2<Scope, ParametersHolder, CryptoWrapper> {

    override fun invoke(p1: Scope, p2: ParametersHolder): CryptoWrapper {
        return CryptoWrapper(crypto = p1.get())
    }
}
