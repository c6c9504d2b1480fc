/*
 * Builds a CancelSyncUseCase for Koin by resolving seven dependencies from the given scope, the
 * Android Context among them, and ignores the passed parameters. Each invoke creates a new use
 * case, while whether the resolved dependencies are shared depends on how each of them is
 * registered.
 */
package com.quarolia.domain.di

import android.content.Context
import com.quarolia.domain.interfaces.OperationsNotificationManager
import com.quarolia.domain.interfaces.OperationsQueue
import com.quarolia.domain.interfaces.SyncStateListener
import com.quarolia.domain.repository.SelsaNixOperationRepository
import com.quarolia.domain.repository.SyncRepository
import com.quarolia.domain.usecase.sync.CancelSyncUseCase
import com.quarolia.domain.usecase.toggle.IsFeatureToggleEnabledUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x170 : Function2<Scope, ParametersHolder, CancelSyncUseCase> {
    /**
     * The lookups run in argument order, so if any dependency has no definition the call throws at
     * that point and no use case is built, even though the earlier lookups have already run.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CancelSyncUseCase {
        // Arguments are positional, so their order must track the constructor: Context,
        // SelsaNixOperationRepository, SyncRepository, SyncStateListener, OperationsQueue,
        // IsFeatureToggleEnabledUseCase, OperationsNotificationManager.
        return CancelSyncUseCase(
            scope.get<Context>(),
            scope.get<SelsaNixOperationRepository>(),
            scope.get<SyncRepository>(),
            scope.get<SyncStateListener>(),
            scope.get<OperationsQueue>(),
            scope.get<IsFeatureToggleEnabledUseCase>(),
            scope.get<OperationsNotificationManager>()
        )
    }
}
