/*
 * Builds an ItemCryptoImpl for Koin by resolving its nine collaborators from the calling scope and
 * passing them to the constructor. The class has the function shape Koin uses for a definition,
 * and it ignores injection parameters. It holds no state, so the companion's single instance can
 * be reused for any registration.
 */
package app.di5

import api.ApiClient
import com.quarolia.domain.interfaces.Preferences
import com.quarolia.domain.interfaces.cryptography.CBase64
import com.quarolia.domain.interfaces.cryptography.RandomKeyGenerator
import com.quarolia.domain.interfaces.cryptography.SealedBoxCypher
import com.quarolia.domain.interfaces.cryptography.Signer
import com.quarolia.domain.interfaces.cryptography.SymmetricCypher
import com.quarolia.domain.interfaces.logs.LogHelper
import locker.crypto.ItemCryptoImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal class CypherServiceDefinition: (Scope, ParametersHolder) -> ItemCryptoImpl {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ItemCryptoImpl {
        // Two SealedBoxCypher bindings are told apart only by qualifier, and Koin throws if no
        // binding is registered under that name.
        val ed25519SealedBox = scope.get<SealedBoxCypher>(qualifier = named("Ed25519"))
        val symmetricCypher = scope.get<SymmetricCypher>()
        val cBase64 = scope.get<CBase64>()
        val sealedBoxCypher = scope.get<SealedBoxCypher>(qualifier = named("SEALEDBOX"))
        val signer = scope.get<Signer>()
        val apiClient = scope.get<ApiClient>()
        val logHelper = scope.get<LogHelper>()
        val randomKeyGenerator = scope.get<RandomKeyGenerator>()
        val preferences = scope.get<Preferences>()
        // The Ed25519 box goes first and the SEALEDBOX one second; since both have the same type,
        // swapping them would still compile.
        return ItemCryptoImpl(
            ed25519SealedBox,
            sealedBoxCypher,
            symmetricCypher,
            randomKeyGenerator,
            cBase64,
            signer,
            apiClient,
            logHelper,
            preferences
        )
    }

    companion object {
        val instance = CypherServiceDefinition()
    }
}
