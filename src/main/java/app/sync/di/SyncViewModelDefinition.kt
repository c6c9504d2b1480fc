/*
 * Koin definition for NewSyncViewModel. Each of its eleven constructor arguments is resolved from
 * the scope in the order shown, and the passed parameters are ignored.
 */
package app.sync.di

import workquery.WorkQueryHandler
import androidx.work.WorkManager as RootFolderTracker
import com.quarolia.domain.usecase.sync.CancelAllInProgressPendingSyncUseCase
import com.quarolia.domain.usecase.sync.CancelAllPendingSyncUseCase
import com.quarolia.domain.usecase.sync.CancelSyncUseCase
import com.quarolia.domain.usecase.sync.ClearCompletedOnlySyncDataUseCase
import com.quarolia.domain.usecase.sync.ClearSyncDataUseCase
import com.quarolia.domain.usecase.sync.ObserveSyncDataUseCase
import com.quarolia.domain.usecase.sync.RetryAllSyncUseCase
import com.quarolia.domain.usecase.sync.RetrySyncUseCase
import com.quarolia.domain.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sync.presentation.NewSyncViewModel

object SyncViewModelDefinition : Function2<Scope, ParametersHolder, NewSyncViewModel> {
  /**
   * None of these arguments is declared in syncModule. The RootFolderTracker, WorkQueryHandler,
   * the use cases and SettingsRepository must come from other loaded modules, or resolution fails
   * when the view model is first created.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder) = NewSyncViewModel(p1.get<RootFolderTracker>(), p1.get<WorkQueryHandler>(), p1.get<ObserveSyncDataUseCase>(), p1.get<ClearSyncDataUseCase>(), p1.get<RetryAllSyncUseCase>(), p1.get<CancelAllPendingSyncUseCase>(), p1.get<CancelAllInProgressPendingSyncUseCase>(), p1.get<ClearCompletedOnlySyncDataUseCase>(), p1.get<CancelSyncUseCase>(), p1.get<RetrySyncUseCase>(), p1.get<SettingsRepository>())
}
