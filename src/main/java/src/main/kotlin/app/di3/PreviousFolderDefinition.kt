package app.di3

import app.locker.fileops.TreeNavigationStateHandlerImpl
import bh.Scope
import com.quarolia.domain.interfaces.OperationExecutor
import com.quarolia.domain.usecase.lockers.GetFolderItemsUseCase
import com.quarolia.domain.usecase.lockers.GetPreviousFolderItemsUseCase
import Yg.ParametersHolder

/**
 * Builds the unqualified TreeNavigationStateHandler from three scope-resolved dependencies.
 * Parameters are not read.
 */
object PreviousFolderDefinition : Function2<Scope, ParametersHolder, TreeNavigationStateHandlerImpl> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): TreeNavigationStateHandlerImpl =
        TreeNavigationStateHandlerImpl(
            getFolderItemsUseCase = scope.get<GetFolderItemsUseCase>(),
            getPreviousFolderItems = scope.get<GetPreviousFolderItemsUseCase>(),
            operationExecutor = scope.get<OperationExecutor>(),
        )
}
