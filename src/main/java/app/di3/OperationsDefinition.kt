/*
 * Koin definition for the qualified tree navigation handler, building
 * TreeNavigationStateHandlerV2Impl from an operation executor, a logger, and the folder item and
 * locker listing use cases, all taken from the resolving scope.
 */
package app.di3

import app.locker.fileops.TreeNavigationStateHandlerV2Impl
import org.koin.core.scope.Scope
import com.quarolia.domain.interfaces.OperationExecutor
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.usecase.lockers.GetFolderItemsUseCase
import com.quarolia.domain.usecase.lockers.GetLockersUseCase
import org.koin.core.parameter.ParametersHolder

object OperationsDefinition : Function2<Scope, ParametersHolder, TreeNavigationStateHandlerV2Impl> {
    /**
     * Injection parameters are ignored, so callers cannot vary the instance this produces.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): TreeNavigationStateHandlerV2Impl =
        TreeNavigationStateHandlerV2Impl(
            operationExecutor = scope.get<OperationExecutor>(),
            logger = scope.get<LogHelper>(),
            getFolderItemsUseCase = scope.get<GetFolderItemsUseCase>(),
            getLockersUseCase = scope.get<GetLockersUseCase>(),
        )
}
