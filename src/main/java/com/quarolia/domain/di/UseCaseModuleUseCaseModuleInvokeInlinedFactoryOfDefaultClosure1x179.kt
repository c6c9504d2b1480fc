/*
 * Builds a ClearSyncNotificationUseCase for Koin from the scope's OperationsNotificationManager,
 * ignoring the passed parameters.
 */
package com.quarolia.domain.di

import com.quarolia.domain.interfaces.OperationsNotificationManager
import com.quarolia.domain.usecase.sync.ClearSyncNotificationUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x179 :
    Function2<Scope, ParametersHolder, ClearSyncNotificationUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ClearSyncNotificationUseCase {
        // The manager is requested by its interface type, so the scope must provide a definition
        // bound to OperationsNotificationManager, not only to some concrete class.
        return ClearSyncNotificationUseCase(
            scope.get<OperationsNotificationManager>()
        )
    }
}
