/*
 * Koin definition that builds the LockerFileActions bound to TreeNavigationActions. It pulls seven
 * folder and file use cases from the resolving scope and ignores any parameters passed at
 * injection time.
 */
package app.di3

import app.locker.fileops.LockerFileActions
import org.koin.core.scope.Scope
import com.quarolia.domain.usecase.foldersfiles.CreateFolderUseCase
import com.quarolia.domain.usecase.foldersfiles.DeleteItemsUseCase
import com.quarolia.domain.usecase.foldersfiles.DeleteMultiLockerItemsUseCase
import com.quarolia.domain.usecase.foldersfiles.MoveItemsUseCase
import com.quarolia.domain.usecase.foldersfiles.RenameItemUseCase
import com.quarolia.domain.usecase.foldersfiles.RestoreItemsUseCase
import com.quarolia.domain.usecase.foldersfiles.SoftDeleteItemsUseCase
import org.koin.core.parameter.ParametersHolder

object FolderItemsDefinition : Function2<Scope, ParametersHolder, LockerFileActions> {
    /**
     * Each scope.get resolves by type, so every use case must already be registered in a loaded
     * module. If one is missing, resolution fails when the singleton is first requested, and
     * because the binding is single this runs only once.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): LockerFileActions =
        LockerFileActions(
            createFolderUseCase = scope.get<CreateFolderUseCase>(),
            renameItemUseCase = scope.get<RenameItemUseCase>(),
            deleteItemsUseCase = scope.get<DeleteItemsUseCase>(),
            softDeleteItemsUseCase = scope.get<SoftDeleteItemsUseCase>(),
            restoreItemsUseCase = scope.get<RestoreItemsUseCase>(),
            deleteMultiLockerItemsUseCase = scope.get<DeleteMultiLockerItemsUseCase>(),
            moveItemsUseCase = scope.get<MoveItemsUseCase>()
        )
}
