/*
 * Koin factory function that builds UserAndQuotaUseCases from freshly constructed remote-user and
 * storage-quota use cases.
 */
package app.di6

import app.locker.fileops.UserAndQuotaUseCases
import org.koin.core.scope.Scope
import com.quarolia.domain.usecase.storagequota.GetStorageQuotaUseCase
import com.quarolia.domain.usecase.token.GetRemoteCurrentUserServices
import org.koin.core.parameter.ParametersHolder

internal object UserServicesDefinition : Function2<Scope, ParametersHolder, UserAndQuotaUseCases> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UserAndQuotaUseCases {
        // Both arguments are positional and created with new instances, not resolved from the
        // scope, so container bindings for them are not used here.
        return UserAndQuotaUseCases(
            GetRemoteCurrentUserServices(),
            GetStorageQuotaUseCase()
        )
    }
}
