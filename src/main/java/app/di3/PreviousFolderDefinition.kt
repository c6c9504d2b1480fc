/*
 * Koin definition for the unqualified TreeNavigationStateHandler binding, building
 * TreeNavigationStateHandlerImpl from the folder items and previous folder items use cases plus
 * the operation executor.
 */
package app.di3

import app.locker.fileops.TreeNavigationStateHandlerImpl
import org.koin.core.scope.Scope
import com.quarolia.domain.interfaces.OperationExecutor
import com.quarolia.domain.usecase.lockers.GetFolderItemsUseCase
import com.quarolia.domain.usecase.lockers.GetPreviousFolderItemsUseCase
import org.koin.core.parameter.ParametersHolder

object PreviousFolderDefinition : Function2<Scope, ParametersHolder, TreeNavigationStateHandlerImpl> {
    /**
     * Unlike the qualified handler, this one takes no logger and no locker listing use case, and
     * parameters are ignored.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): TreeNavigationStateHandlerImpl =
        TreeNavigationStateHandlerImpl(
            getFolderItemsUseCase = scope.get<GetFolderItemsUseCase>(),
            getPreviousFolderItemsUseCase = scope.get<GetPreviousFolderItemsUseCase>(),
            operationExecutor = scope.get<OperationExecutor>(),
        )
}
