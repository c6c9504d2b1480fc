/*
 * Koin definition that assembles the LockerStateHandlerImpl bound to LockerRepository from nine
 * use cases. They cover locker listing, creation, deletion and renaming, folder contents, selected
 * item content and feature toggles; all come from the resolving scope, and injection parameters
 * are never read.
 */
package app.di3

import app.locker.fileops.LockerStateHandlerImpl
import org.koin.core.scope.Scope
import com.quarolia.domain.usecase.foldersfiles.CollectRequestFolderItemsUseCase
import com.quarolia.domain.usecase.lockers.CreateLockerUseCase
import com.quarolia.domain.usecase.lockers.DeleteLockerUseCase
import com.quarolia.domain.usecase.lockers.GetFolderItemsUseCase
import com.quarolia.domain.usecase.lockers.GetRemoteLockerUseCase
import com.quarolia.domain.usecase.lockers.GetRemoteLockersUseCase
import com.quarolia.domain.usecase.lockers.GetSelectedItemContent
import com.quarolia.domain.usecase.lockers.RenameLockerUseCase
import com.quarolia.domain.usecase.toggle.IsFeatureToggleEnabledUseCase
import org.koin.core.parameter.ParametersHolder

object LockersDefinition : Function2<Scope, ParametersHolder, LockerStateHandlerImpl> {
    /**
     * Arguments are passed by name, so their order does not matter, but each type must be
     * registered in a loaded Koin module. A missing one makes the first lookup of LockerRepository
     * throw rather than return a partly built handler.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): LockerStateHandlerImpl =
        LockerStateHandlerImpl(
            selectedItemContent = scope.get<GetSelectedItemContent>(),
            remoteLockerUseCase = scope.get<GetRemoteLockerUseCase>(),
            remoteLockersUseCase = scope.get<GetRemoteLockersUseCase>(),
            createLockerUseCase = scope.get<CreateLockerUseCase>(),
            deleteLockerUseCase = scope.get<DeleteLockerUseCase>(),
            renameLockerUseCase = scope.get<RenameLockerUseCase>(),
            collectRequestFolderItemsUseCase = scope.get<CollectRequestFolderItemsUseCase>(),
            folderItemsUseCase = scope.get<GetFolderItemsUseCase>(),
            isFeatureToggleEnabledUseCase = scope.get<IsFeatureToggleEnabledUseCase>(),
        )
}
