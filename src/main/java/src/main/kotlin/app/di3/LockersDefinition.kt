package app.di3

import app.locker.fileops.LockerStateHandlerImpl
import bh.Scope
import com.quarolia.domain.usecase.foldersfiles.CollectRequestFolderItemsUseCase
import com.quarolia.domain.usecase.lockers.CreateLockerUseCase
import com.quarolia.domain.usecase.lockers.DeleteLockerUseCase
import com.quarolia.domain.usecase.lockers.GetFolderItemsUseCase
import com.quarolia.domain.usecase.lockers.GetRemoteLockerUseCase
import com.quarolia.domain.usecase.lockers.GetRemoteLockersUseCase
import com.quarolia.domain.usecase.lockers.GetSelectedItemContent
import com.quarolia.domain.usecase.lockers.RenameLockerUseCase
import com.quarolia.domain.usecase.toggle.IsFeatureToggleEnabledUseCase
import Yg.ParametersHolder

/**
 * Builds the LockerRepository singleton. Every collaborator is resolved from the scope, so each
 * use case must be registered or resolution fails on first injection. The getFolderItems argument
 * takes GetSelectedItemContent, not GetFolderItemsUseCase.
 */
object LockersDefinition : Function2<Scope, ParametersHolder, LockerStateHandlerImpl> {
    /**
     * The parameters holder is ignored; the result depends only on what the scope provides.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): LockerStateHandlerImpl =
        LockerStateHandlerImpl(
            getFolderItems = scope.get<GetSelectedItemContent>(),
            getRemoteLockerUseCase = scope.get<GetRemoteLockerUseCase>(),
            getLockersUseCase = scope.get<GetRemoteLockersUseCase>(),
            createLockerUseCase = scope.get<CreateLockerUseCase>(),
            deleteLockerUseCase = scope.get<DeleteLockerUseCase>(),
            renameLockerUseCase = scope.get<RenameLockerUseCase>(),
            collectRequestFolderItems = scope.get<CollectRequestFolderItemsUseCase>(),
            getFolderItemsUseCase = scope.get<GetFolderItemsUseCase>(),
            isFeatureToggleEnabledUseCase = scope.get<IsFeatureToggleEnabledUseCase>(),
        )
}
