/*
 * Koin definition that builds a CryptoHolder around one dependency resolved by its constructor
 * parameter's type.
 */
package app.groups.viewmodel

import app.crypto.CryptoHolder
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ShareRequestBinding : Function2<Scope, ParametersHolder, CryptoHolder> {

    override fun invoke(p1: Scope, p2: ParametersHolder): CryptoHolder {
        return CryptoHolder(p1.get())
    }
}
