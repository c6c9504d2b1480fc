/*
 * Koin factory function that assembles an OperationsSharedViewModel by resolving each collaborator
 * from the scope: notification, premium, sharing, sync retry, cancel and clear, and analytics use
 * cases, plus locker, tree-navigation and name-validation helpers. Every dependency is looked up
 * by type alone except TreeNavigationStateHandler, which is fetched twice, once unqualified and
 * once under a string qualifier. The module must therefore register both bindings, or creating the
 * view model fails. The ParametersHolder is not read.
 */
package app.di6

import app.locker.action.NameAvailabilityChecker
import action.OperationsSharedViewModel
import app.locker.fileops.LockerRepository
import app.locker.fileops.TreeNavigationActions
import app.locker.fileops.TreeNavigationStateHandler
import app.monitoring.CrashContext
import org.koin.core.scope.Scope
import com.quarolia.domain.usecase.analytics.filemanagement.SendFileRenameSuccessEventUseCase
import com.quarolia.domain.usecase.analytics.filemanagement.SendFolderDeleteSuccessEventUseCase
import com.quarolia.domain.usecase.analytics.filemanagement.SendFolderRenameSuccessEventUseCase
import com.quarolia.domain.usecase.notifications.ClearNotificationUseCase
import com.quarolia.domain.usecase.notifications.GetNotificationUseCase
import com.quarolia.domain.usecase.premium.IsUserPremiumUseCase
import com.quarolia.domain.usecase.share.GetShareOrganizationUsersUseCase
import com.quarolia.domain.usecase.share.links.GetGenerateRequestLinkUseCase
import com.quarolia.domain.usecase.sync.CancelSyncForNotificationUseCase
import com.quarolia.domain.usecase.sync.CancelSyncUseCase
import com.quarolia.domain.usecase.sync.CheckIfSyncInProgressUseCase
import com.quarolia.domain.usecase.sync.CheckSyncProgressInsideLockerUseCase
import com.quarolia.domain.usecase.sync.ClearUploadItemUseCase
import com.quarolia.domain.usecase.sync.ClearUploadItemsFromFolderUseCase
import com.quarolia.domain.usecase.sync.RetryAllDownloadSyncUseCase
import com.quarolia.domain.usecase.sync.RetryAllSyncUseCase
import com.quarolia.domain.usecase.sync.RetrySyncUseCase
import org.koin.core.qualifier.StringQualifier
import org.koin.core.parameter.ParametersHolder

/**
 * Stateless singleton object, so the same instance can be handed to a Koin definition and called
 * for each request.
 */
internal object FileManagerViewModelDefinition : Function2<Scope, ParametersHolder, OperationsSharedViewModel> {
    /**
     * All get calls run when this function is invoked, so a missing binding shows up as a Koin
     * resolution exception only when the view model is first requested, not when the module loads.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): OperationsSharedViewModel {
        // with(scope) makes each bare get below resolve against the scope passed in, so scoped
        // bindings come from that same scope.
        return with(scope) {
            // Named arguments free this call from constructor order. Several parameter names
            // differ from the type resolved for them: performanceMonitor receives a CrashContext,
            // lockerStateHandler a LockerRepository, itemStateHandler a TreeNavigationActions and
            // operationsValidations a NameAvailabilityChecker. When changing bindings, go by the
            // type in get.
            OperationsSharedViewModel(
                clearNotificationUseCase = get<ClearNotificationUseCase>(),
                getNotificationUseCase = get<GetNotificationUseCase>(),
                isUserPremiumUseCase = get<IsUserPremiumUseCase>(),
                performanceMonitor = get<CrashContext>(),
                getShareOrganizationUsersUseCase = get<GetShareOrganizationUsersUseCase>(),
                getGenerateRequestLinkUseCase = get<GetGenerateRequestLinkUseCase>(),
                cancelSyncUseCase = get<CancelSyncUseCase>(),
                lockerStateHandler = get<LockerRepository>(),
                itemStateHandler = get<TreeNavigationActions>(),
                treeNavigationStateHandler = get<TreeNavigationStateHandler>(),
                // Separate state handler registered under its own qualifier for the transfers header
                treeNavigationStateHandlerV2 = get<TreeNavigationStateHandler>(StringQualifier("tree_nav_new_transfers")),
                operationsValidations = get<NameAvailabilityChecker>(),
                retryAllSyncUseCase = get<RetryAllSyncUseCase>(),
                retrySyncUseCase = get<RetrySyncUseCase>(),
                clearUploadItemUseCase = get<ClearUploadItemUseCase>(),
                clearUploadItemsFromFolderUseCase = get<ClearUploadItemsFromFolderUseCase>(),
                checkIfSyncCurrentlyInProgressUseCase = get<CheckIfSyncInProgressUseCase>(),
                checkSyncProgressInsideLockerUseCase = get<CheckSyncProgressInsideLockerUseCase>(),
                cancelSyncForNotificationUseCase = get<CancelSyncForNotificationUseCase>(),
                retryAllDownloadSyncUseCase = get<RetryAllDownloadSyncUseCase>(),
                sendFileRenameSuccessEventUseCase = get<SendFileRenameSuccessEventUseCase>(),
                sendFolderDeleteSuccessEventUseCase = get<SendFolderDeleteSuccessEventUseCase>(),
                sendFolderRenameSuccessEventUseCase = get<SendFolderRenameSuccessEventUseCase>(),
            )
        }
    }
}
