/*
 * Koin definition function that builds a LockersRemoteDataSourceImpl from the scope's
 * EncryptedMetadataProvider and CBase64, passed to the constructor in that order.
 */
package app.di5

import com.quarolia.domain.interfaces.cryptography.CBase64
import app.remote.api.EncryptedMetadataProvider
import app.lockers.remote.LockersRemoteDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ItemRepositoryFactory : Function2<Scope, ParametersHolder, Any> {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        return LockersRemoteDataSourceImpl(scope.get<EncryptedMetadataProvider>(null, null), scope.get<CBase64>(null, null))
    }
}
