/*
 * Builds a CancelSyncForNotificationUseCase for Koin from a SyncRepository, a CancelSyncUseCase
 * and an OperationsNotificationManager resolved from the given scope, ignoring the passed
 * parameters.
 */
package com.quarolia.domain.di

import com.quarolia.domain.interfaces.OperationsNotificationManager
import com.quarolia.domain.repository.SyncRepository
import com.quarolia.domain.usecase.sync.CancelSyncForNotificationUseCase
import com.quarolia.domain.usecase.sync.CancelSyncUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x180 :
    Function2<Scope, ParametersHolder, CancelSyncForNotificationUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): CancelSyncForNotificationUseCase {
        // CancelSyncUseCase comes from the scope, so building this use case also resolves whatever
        // that definition needs, such as the seven dependencies wired by the CancelSyncUseCase
        // factory in this package.
        return CancelSyncForNotificationUseCase(
            scope.get<SyncRepository>(),
            scope.get<CancelSyncUseCase>(),
            scope.get<OperationsNotificationManager>()
        )
    }
}
