/*
 * Koin definition that assembles an AddGroupMembersRequestFactory from a sealed-box cipher,
 * cBase64, a signer and a symmetric cipher, all taken from the scope.
 */
package app.groups.viewmodel

import app.groupmembers.AddGroupMembersRequestFactory
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal class CryptoBinding : Function2<Scope, ParametersHolder, AddGroupMembersRequestFactory> {

    override fun invoke(p1: Scope, p2: ParametersHolder): AddGroupMembersRequestFactory {
        // sealedBoxCypher is looked up under the qualifier named "Ed25519", so it gets that named
        // definition rather than an unqualified one of its type; the other three match by type
        // alone.
        return AddGroupMembersRequestFactory(
            sealedBoxCypher = p1.get(named("Ed25519")),
            cBase64 = p1.get(),
            signer = p1.get(),
            symmetricCypher = p1.get()
        )
    }

    companion object Crypto {
        @JvmField
        val instance = CryptoBinding()
    }
}
