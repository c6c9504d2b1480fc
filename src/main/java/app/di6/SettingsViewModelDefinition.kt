/*
 * Koin factory function that builds an InitializationViewModel from thirteen scope-resolved
 * collaborators. They cover sync cancellation and operation stopping, MFA-process flags, auto-lock
 * enablement and execution tracking, logout, quota and menu handlers, logging and sync-state
 * listening. Every dependency is fetched by type with no qualifier, so each must have exactly one
 * unqualified binding in the container. The ParametersHolder is never read.
 */
package app.di6

import app.initialization.InitializationViewModel
import app.logout.LogoutManager
import org.koin.core.scope.Scope
import com.quarolia.domain.interfaces.MenuHandler
import com.quarolia.domain.interfaces.QuotaHandler
import com.quarolia.domain.interfaces.SyncStateListener
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.usecase.autolock.EnableAutoLockUseCase
import com.quarolia.domain.usecase.autolock.IsAutoLockEnabledUseCase
import com.quarolia.domain.usecase.autolock.IsAutoLockExecutedUseCase
import com.quarolia.domain.usecase.autolock.RegisterAutoLockExecutionUseCase
import com.quarolia.domain.usecase.settings.IsMFAProcessStartedUseCase
import com.quarolia.domain.usecase.settings.SetMFAProcessStartedUseCase
import com.quarolia.domain.usecase.sync.CancelAllSyncUseCase
import com.quarolia.domain.usecase.sync.StopOperationsUseCase
import org.koin.core.parameter.ParametersHolder

internal object SettingsViewModelDefinition : Function2<Scope, ParametersHolder, InitializationViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): InitializationViewModel {
        // with(scope) lets the bare get calls below resolve from the scope handed to invoke, and
        // each runs on every invocation of this factory.
        return with(scope) {
            // Interface-typed arguments such as QuotaHandler, MenuHandler and SyncStateListener
            // are resolved by interface, so whichever implementation is bound to that interface is
            // injected.
            InitializationViewModel(
                cancelAllSyncUseCase = get<CancelAllSyncUseCase>(),
                isMFAProcessStartedUseCase = get<IsMFAProcessStartedUseCase>(),
                setMFAProcessStartedUseCase = get<SetMFAProcessStartedUseCase>(),
                stopOperationsUseCase = get<StopOperationsUseCase>(),
                isAutoLockExecutedUseCase = get<IsAutoLockExecutedUseCase>(),
                registerAutoLockExecutionUseCase = get<RegisterAutoLockExecutionUseCase>(),
                logoutManager = get<LogoutManager>(),
                quotaHandler = get<QuotaHandler>(),
                menuHandler = get<MenuHandler>(),
                logger = get<LogHelper>(),
                enableAutoLockUseCase = get<EnableAutoLockUseCase>(),
                isAutoLockEnabledUseCase = get<IsAutoLockEnabledUseCase>(),
                syncStateListener = get<SyncStateListener>(),
            )
        }
    }
}
