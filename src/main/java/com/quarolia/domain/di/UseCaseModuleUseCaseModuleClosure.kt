/*
 * Fills the use case part of the Koin graph: invoke receives a Module and, entry by entry,
 * registers a factory for one use case type backed by a closure class named by a numeric suffix
 * such as 1x36 that builds it. The private factoryOf helpers turn each closure into the definition
 * lambda Koin expects, so whenever a type is requested Koin calls its closure with the resolving
 * scope and parameters and casts the result to that type. Nothing is built during registration,
 * and order among entries matters only where a type is listed more than once.
 */
package com.quarolia.domain.di

import com.quarolia.domain.usecase.analytics.b2b.B2BStatusAnalyticsUseCase
import com.quarolia.domain.usecase.analytics.b2b.OnGroupLeaveFailureUseCase
import com.quarolia.domain.usecase.analytics.b2b.OnGroupLeaveSuccessUseCase
import com.quarolia.domain.usecase.analytics.businessinvite.SendDeclineInvitationEventUseCase
import com.quarolia.domain.usecase.analytics.businessinvite.SendInviteAcceptEventUseCase
import com.quarolia.domain.usecase.analytics.businessinvite.SendInviteAcceptSuccessEventUseCase
import com.quarolia.domain.usecase.analytics.businessinvite.SendInviteFailedEventUseCase
import com.quarolia.domain.usecase.analytics.businessinvite.SendInviteScreenEventUseCase
import com.quarolia.domain.usecase.analytics.filemanagement.SendCreateLockerIntentEventUseCase
import com.quarolia.domain.usecase.analytics.filemanagement.SendCreateLockerSuccessEventUseCase
import com.quarolia.domain.usecase.analytics.filemanagement.SendDeleteLockerIntentEventUseCase
import com.quarolia.domain.usecase.analytics.filemanagement.SendDeleteLockerSuccessEventUseCase
import com.quarolia.domain.usecase.analytics.filemanagement.SendFileRenameSuccessEventUseCase
import com.quarolia.domain.usecase.analytics.filemanagement.SendFolderDeleteSuccessEventUseCase
import com.quarolia.domain.usecase.analytics.filemanagement.SendFolderRenameSuccessEventUseCase
import com.quarolia.domain.usecase.analytics.filemanagement.SendMoveButtonClickEventUseCase
import com.quarolia.domain.usecase.analytics.filemanagement.SendMoveFailEventUseCase
import com.quarolia.domain.usecase.analytics.filemanagement.SendMoveSuccessEventUseCase
import com.quarolia.domain.usecase.analytics.filemanagement.SendNewFolderSuccessEventUseCase
import com.quarolia.domain.usecase.analytics.filemanagement.SendRenameLockerIntentEventUseCase
import com.quarolia.domain.usecase.analytics.filemanagement.SendRenameLockerSuccessEventUseCase
import com.quarolia.domain.usecase.analytics.filemanagement.SendSearchActionEventUseCase
import com.quarolia.domain.usecase.analytics.filemanagement.SendSubscriptionStatusEventUseCase
import com.quarolia.domain.usecase.analytics.general.SendTooManyRequestEventUseCase
import com.quarolia.domain.usecase.analytics.managesettings.SendLogoutActionEventUseCase
import com.quarolia.domain.usecase.analytics.requestfiles.OnRequestFilesCollectFailUseCase
import com.quarolia.domain.usecase.analytics.requestfiles.OnRequestFilesDeleteLinkAttemptUseCase
import com.quarolia.domain.usecase.analytics.requestfiles.OnRequestFilesDeleteLinkFailUseCase
import com.quarolia.domain.usecase.analytics.requestfiles.OnRequestFilesDeleteLinkSuccessUseCase
import com.quarolia.domain.usecase.analytics.share.OnSelreMexDeleteLinkAttemptUseCase
import com.quarolia.domain.usecase.analytics.share.OnSelreMexDeleteLinkFailUseCase
import com.quarolia.domain.usecase.analytics.share.OnSelreMexDeleteLinkSuccessUseCase
import com.quarolia.domain.usecase.analytics.share.OnSelreMexPermissionChangeFailUseCase
import com.quarolia.domain.usecase.analytics.share.OnSelreMexPermissionChangeSuccessUseCase
import com.quarolia.domain.usecase.analytics.share.SendEmailDeletedEventUseCase
import com.quarolia.domain.usecase.analytics.share.SendEmailValidatedEventUseCase
import com.quarolia.domain.usecase.analytics.share.SendLoadSharedLockersEventUseCase
import com.quarolia.domain.usecase.analytics.share.SendShareFailEventUseCase
import com.quarolia.domain.usecase.analytics.share.SendShareSuccessEventUseCase
import com.quarolia.domain.usecase.analytics.sharecopy.OnShareCopyDeleteLinkAttemptUseCase
import com.quarolia.domain.usecase.analytics.sharecopy.OnShareCopyDeleteLinkFailUseCase
import com.quarolia.domain.usecase.analytics.sharecopy.OnShareCopyDeleteLinkSuccessUseCase
import com.quarolia.domain.usecase.autolock.EnableAutoLockUseCase
import com.quarolia.domain.usecase.autolock.IsAutoLockEnabledUseCase
import com.quarolia.domain.usecase.autolock.IsAutoLockExecutedUseCase
import com.quarolia.domain.usecase.autolock.RegisterAutoLockExecutionUseCase
import com.quarolia.domain.usecase.biometrics.AcceptBiometricSessionUseCase
import com.quarolia.domain.usecase.biometrics.CancelBiometricSessionUseCase
import com.quarolia.domain.usecase.biometrics.GetBiometricSessionUseCase
import com.quarolia.domain.usecase.camera.ClearSavedDataFromCameraUseCase
import com.quarolia.domain.usecase.camera.GetSavedDataFromCameraUseCase
import com.quarolia.domain.usecase.camera.SaveDataFromCameraUseCase
import com.quarolia.domain.usecase.device.SetBiometricEnrolledUseCase
import com.quarolia.domain.usecase.device.UnsetBiometricEnrolledUseCase
import com.quarolia.domain.usecase.device.UpdateDeviceEnrollmentUseCase
import com.quarolia.domain.usecase.foldersfiles.CollectRequestFolderItemsUseCase
import com.quarolia.domain.usecase.foldersfiles.CreateFolderUseCase
import com.quarolia.domain.usecase.foldersfiles.DeleteItemsUseCase
import com.quarolia.domain.usecase.foldersfiles.DeleteMultiLockerItemsUseCase
import com.quarolia.domain.usecase.foldersfiles.MoveItemsUseCase
import com.quarolia.domain.usecase.foldersfiles.RenameItemUseCase
import com.quarolia.domain.usecase.foldersfiles.RestoreItemsUseCase
import com.quarolia.domain.usecase.foldersfiles.SoftDeleteItemsUseCase
import com.quarolia.domain.usecase.groups.AddGroupMembersUseCase
import com.quarolia.domain.usecase.groups.CreateGroupUseCase
import com.quarolia.domain.usecase.groups.GetGroupLockersUseCase
import com.quarolia.domain.usecase.groups.GetGroupUseCase
import com.quarolia.domain.usecase.groups.GetGroupsUseCase
import com.quarolia.domain.usecase.groups.IsGroupsMvpFeatureEnabledUseCase
import com.quarolia.domain.usecase.groups.LeaveGroupUseCase
import com.quarolia.domain.usecase.groups.RemoveGroupMemberUseCase
import com.quarolia.domain.usecase.groups.RemoveGroupUseCase
import com.quarolia.domain.usecase.groups.RenameGroupUseCase
import com.quarolia.domain.usecase.groups.VerifyGroupNameUseCase
import com.quarolia.domain.usecase.groups.VerifyNewGroupMemberUseCase
import com.quarolia.domain.usecase.identity.GetLocalIdentityUseCase
import com.quarolia.domain.usecase.identity.GetRemoteIdentityUseCase
import com.quarolia.domain.usecase.identity.IdentityValidatePasswordUseCase
import com.quarolia.domain.usecase.links.GetAdminLinkUrlUseCase
import com.quarolia.domain.usecase.links.GetCloudStorageUrlUseCase
import com.quarolia.domain.usecase.links.GetNaDashboardLinkUrlUseCase
import com.quarolia.domain.usecase.links.GetQuaroLiaApiUrlUseCase
import com.quarolia.domain.usecase.lockers.CreateLockerUseCase
import com.quarolia.domain.usecase.lockers.DeleteLockerUseCase
import com.quarolia.domain.usecase.lockers.GetFolderItemsUseCase
import com.quarolia.domain.usecase.lockers.GetLocalRootFolderItemUseCase
import com.quarolia.domain.usecase.lockers.GetLockersByGroupUseCase
import com.quarolia.domain.usecase.lockers.GetLockersUseCase
import com.quarolia.domain.usecase.lockers.GetPreviousFolderItemsUseCase
import com.quarolia.domain.usecase.lockers.GetRemoteLockerUseCase
import com.quarolia.domain.usecase.lockers.GetRemoteLockersUseCase
import com.quarolia.domain.usecase.lockers.GetRootFolderItemIdUseCase
import com.quarolia.domain.usecase.lockers.GetRootFolderItemUseCase
import com.quarolia.domain.usecase.lockers.GetSelectedItemContent
import com.quarolia.domain.usecase.lockers.OptionItemFieldsRecoveryUseCase
import com.quarolia.domain.usecase.lockers.RenameLockerUseCase
import com.quarolia.domain.usecase.lockers.SearchLockerFilesUseCase
import com.quarolia.domain.usecase.lockers.SetRootFolderItemIdUseCase
import com.quarolia.domain.usecase.notifications.ClearNotificationUseCase
import com.quarolia.domain.usecase.notifications.GetNotificationUseCase
import com.quarolia.domain.usecase.notifications.InsertNotificationUseCase
import com.quarolia.domain.usecase.notifications.NotificationCenterOptInUseCase
import com.quarolia.domain.usecase.notifications.NotificationCenterOptOutUseCase
import com.quarolia.domain.usecase.notifications.NotificationCenterRenewOptInUseCase
import com.quarolia.domain.usecase.onboarding.NewUserOnboardedUseCase
import com.quarolia.domain.usecase.onboarding.ShowNewUserOnboardingUseCase
import com.quarolia.domain.usecase.organization.CreateRootItemUseCase
import com.quarolia.domain.usecase.organization.InviteAcceptUseCase
import com.quarolia.domain.usecase.organization.InviteDeclineUseCase
import com.quarolia.domain.usecase.premium.CheckPremiumUserUseCase
import com.quarolia.domain.usecase.premium.IsUserPremiumUseCase
import com.quarolia.domain.usecase.premium.SetUserPremiumUseCase
import com.quarolia.domain.usecase.properties.SetDevCycleUserPropertiesUseCase
import com.quarolia.domain.usecase.rating.DismissFeedbackFormUseCase
import com.quarolia.domain.usecase.rating.FeedbackFormFilledUseCase
import com.quarolia.domain.usecase.role.ChangeReceiverRoleUseCase
import com.quarolia.domain.usecase.settings.AllowBiometricUseCase
import com.quarolia.domain.usecase.settings.GetUserSettingsUseCase
import com.quarolia.domain.usecase.settings.IsBiometricEnabledUseCase
import com.quarolia.domain.usecase.settings.IsMFAProcessStartedUseCase
import com.quarolia.domain.usecase.settings.SetMFAProcessStartedUseCase
import com.quarolia.domain.usecase.settings.UserListSettingsUseCase
import com.quarolia.domain.usecase.share.CreateShareUseCase
import com.quarolia.domain.usecase.share.GetShareOrganizationUsersUseCase
import com.quarolia.domain.usecase.share.GetShareSettingsUseCase
import com.quarolia.domain.usecase.share.GetTrustedKeysUseCase
import com.quarolia.domain.usecase.share.IsEmailFormatValidUseCase
import com.quarolia.domain.usecase.share.ValidateEmailsUseCase
import com.quarolia.domain.usecase.share.links.DeleteGeneratedLinkUseCase
import com.quarolia.domain.usecase.share.links.GetGenerateFileLinkUseCase
import com.quarolia.domain.usecase.share.links.GetGenerateLockerLinkUseCase
import com.quarolia.domain.usecase.share.links.GetGenerateRequestLinkUseCase
import com.quarolia.domain.usecase.share.links.NotifyLinkChangeUseCase
import com.quarolia.domain.usecase.share.links.ObserveLinkChangeUseCase
import com.quarolia.domain.usecase.share.links.RequestFilesUseCase
import com.quarolia.domain.usecase.share.requestfiles.CollectFilesUseCase
import com.quarolia.domain.usecase.share.requestfiles.IsEligibleForCollectFilesUseCase
import com.quarolia.domain.usecase.sync.CancelAllInProgressPendingSyncUseCase
import com.quarolia.domain.usecase.sync.CancelAllPendingSyncUseCase
import com.quarolia.domain.usecase.sync.CancelAllSyncUseCase
import com.quarolia.domain.usecase.sync.CancelSyncForNotificationUseCase
import com.quarolia.domain.usecase.sync.CancelSyncUseCase
import com.quarolia.domain.usecase.sync.CheckIfSyncInProgressUseCase
import com.quarolia.domain.usecase.sync.CheckSyncProgressInsideLockerUseCase
import com.quarolia.domain.usecase.sync.ClearCompletedOnlySyncDataUseCase
import com.quarolia.domain.usecase.sync.ClearSyncDataUseCase
import com.quarolia.domain.usecase.sync.ClearSyncNotificationUseCase
import com.quarolia.domain.usecase.sync.ClearUploadItemUseCase
import com.quarolia.domain.usecase.sync.ClearUploadItemsFromFolderUseCase
import com.quarolia.domain.usecase.sync.GetSyncDataUseCase
import com.quarolia.domain.usecase.sync.ObserveIconsUseCase
import com.quarolia.domain.usecase.sync.ObserveSyncDataUseCase
import com.quarolia.domain.usecase.sync.OperationAllowedUseCase
import com.quarolia.domain.usecase.sync.RetryAllDownloadSyncUseCase
import com.quarolia.domain.usecase.sync.RetryAllSyncUseCase
import com.quarolia.domain.usecase.sync.RetrySyncUseCase
import com.quarolia.domain.usecase.sync.StopOperationsUseCase
import com.quarolia.domain.usecase.toggle.GetFeatureToggleIntValueUseCase
import com.quarolia.domain.usecase.toggle.IsFeatureToggleEnabledUseCase
import com.quarolia.domain.usecase.token.GetFormUrlUseCase
import com.quarolia.domain.usecase.token.GetLocalCurrentUserUseCase
import com.quarolia.domain.usecase.token.GetRemoteCurrentUserUseCase
import com.quarolia.domain.usecase.token.GetUserGroupsIdsUseCase
import com.quarolia.domain.usecase.token.IsUserLoggedUseCase
import com.quarolia.domain.usecase.token.LogoutUseCase
import com.quarolia.domain.usecase.update.IsUpdateAvailableUseCase
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Body of useCaseModule: registers each use case factory of this package as a Koin factory of the
 * use case it builds. Where two factories build the same type, the later one overrides.
 */
object UseCaseModuleUseCaseModuleClosure : (Module) -> Unit {
    /**
     * Runs against the module under construction and only records definitions; no use case is
     * built here. The type argument at each call is the Koin key, because the helpers accept
     * closures typed to return Any? or a star-projected Function2. For example, a later get of
     * LogoutUseCase with no qualifier finds the entry keyed by LogoutUseCase and runs closure
     * 1x38.
     */
    override fun invoke(module: Module) {
        // Every entry has the shape factoryOf<Type>(closure). Pairing a closure with the wrong
        // type still compiles, because nothing checks the closure's result until that type is
        // requested; the mismatch then fails at the cast inside factoryOf, in whichever caller
        // asked for it.
        module.factoryOf<IsUpdateAvailableUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x1())
        module.factoryOf<SetDevCycleUserPropertiesUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x2())
        module.factoryOf<IsFeatureToggleEnabledUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x3())
        // IsFeatureToggleEnabledUseCase and GetFeatureToggleIntValueUseCase are constructed per
        // request, so two checks made in different places use two distinct instances; comparing
        // them by identity is always false.
        module.factoryOf<GetFeatureToggleIntValueUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x4())
        module.factoryOf<IsMFAProcessStartedUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x5())
        module.factoryOf<SetMFAProcessStartedUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x6())
        // The four link URL entries, like all others, are factories: no two requests receive the
        // same instance, and any construction cost is paid again on each get.
        module.factoryOf<GetNaDashboardLinkUrlUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x9())
        module.factoryOf<GetAdminLinkUrlUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x10())
        module.factoryOf<GetQuaroLiaApiUrlUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x11())
        module.factoryOf<GetCloudStorageUrlUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x12())
        // Definitions are resolved when get runs, not here, so an entry whose closure needs a type
        // registered further down, or in another module, still resolves as long as that type is
        // registered by then; moving entries around does not change that.
        module.factoryOf<GetGroupsUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x13())
        // A ParametersHolder passed to get for GetGroupUseCase reaches only this entry's closure;
        // whether it is passed on to anything that closure requests is up to the closure.
        module.factoryOf<GetGroupUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x14())
        module.factoryOf<LeaveGroupUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x15())
        module.factoryOf<CreateGroupUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x16())
        module.factoryOf<RenameGroupUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x17())
        module.factoryOf<RemoveGroupUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x18())
        module.factoryOf<RemoveGroupMemberUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x19())
        module.factoryOf<GetGroupLockersUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x20())
        module.factoryOf<VerifyNewGroupMemberUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x21())
        module.factoryOf<AddGroupMembersUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x22())
        module.factoryOf<IsGroupsMvpFeatureEnabledUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x23())
        module.factoryOf<VerifyGroupNameUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x24())
        module.factoryOf<GetLockersByGroupUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x25())
        module.factoryOf<UserListSettingsUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x26())
        // If a closure requested a type with no definition anywhere, Koin would throw at that get,
        // inside the requester's call such as one of the Inject classes' invoke, not while this
        // module is registered.
        module.factoryOf<GetLocalIdentityUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x27())
        module.factoryOf<GetLocalCurrentUserUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x28())
        module.factoryOf<GetRemoteCurrentUserUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x29())
        // GetLocalIdentityUseCase and GetRemoteIdentityUseCase are distinct keys built by 1x27 and
        // 1x30; swapping those two closures would still compile and would fail in the cast at the
        // first get of either type, unless one type extends the other.
        module.factoryOf<GetRemoteIdentityUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x30())
        module.factoryOf<IdentityValidatePasswordUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x31())
        module.factoryOf<GetUserSettingsUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x32())
        // IsUserPremiumUseCase, SetUserPremiumUseCase and CheckPremiumUserUseCase each have their
        // own entry, so a setter and a getter obtained separately are two distinct objects;
        // instance fields of one never affect the other.
        module.factoryOf<IsUserPremiumUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x33())
        module.factoryOf<SetUserPremiumUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x34())
        module.factoryOf<CheckPremiumUserUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x35())
        // InjectIsUserLoggedUseCase lands here when invoked with a null qualifier: its scope.get
        // finds the IsUserLoggedUseCase key, the factoryOf lambda calls closure 1x36 with that
        // scope and the call's parameters, and a new instance comes back after the cast.
        module.factoryOf<IsUserLoggedUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x36())
        module.factoryOf<SendLogoutActionEventUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x37())
        module.factoryOf<LogoutUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x38())
        module.factoryOf<InviteAcceptUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x39())
        // SendInviteAcceptEventUseCase is registered again below with closure 1x44 under the same
        // key, type with no qualifier; by the override rule stated on this object, requests for it
        // run 1x44 rather than 1x40.
        module.factoryOf<SendInviteAcceptEventUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x40())
        module.factoryOf<SendInviteAcceptSuccessEventUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x41())
        // Likewise re-registered below with closure 1x46, which then answers requests for
        // SendInviteFailedEventUseCase instead of 1x42.
        module.factoryOf<SendInviteFailedEventUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x42())
        module.factoryOf<InviteDeclineUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x43())
        // Second SendInviteAcceptEventUseCase entry, replacing the one built by 1x40: deleting
        // this line would make 1x40 answer again, while deleting the earlier one leaves runtime
        // behaviour as it is.
        module.factoryOf<SendInviteAcceptEventUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x44())
        module.factoryOf<SendDeclineInvitationEventUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x45())
        // Replaces the earlier SendInviteFailedEventUseCase entry, so closure 1x46 builds every
        // instance of that type.
        module.factoryOf<SendInviteFailedEventUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x46())
        module.factoryOf<SendInviteScreenEventUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x47())
        // None of these entries carries a qualifier, so a get for SearchLockerFilesUseCase or any
        // other type here that passes a qualifier matches none of them.
        module.factoryOf<SearchLockerFilesUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x48())
        module.factoryOf<OptionItemFieldsRecoveryUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x49())
        // CreateRootItemUseCase sits among the locker entries but is keyed by its own type; its
        // place in the list has no effect on lookup.
        module.factoryOf<CreateRootItemUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x50())
        module.factoryOf<GetRemoteLockersUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x51())
        module.factoryOf<GetRemoteLockerUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x52())
        // Registered under its concrete type only: factoryOf binds nothing else, so a request for
        // a supertype or interface of GetSelectedItemContent does not find this entry.
        module.factoryOf<GetSelectedItemContent>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x53())
        module.factoryOf<CreateLockerUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x54())
        module.factoryOf<DeleteLockerUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x55())
        module.factoryOf<RenameLockerUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x56())
        module.factoryOf<CollectRequestFolderItemsUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x57())
        module.factoryOf<GetLockersUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x58())
        module.factoryOf<GetLocalRootFolderItemUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x59())
        module.factoryOf<GetFolderItemsUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x60())
        module.factoryOf<GetPreviousFolderItemsUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x61())
        module.factoryOf<CreateFolderUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x62())
        // DeleteItemsUseCase and DeleteMultiLockerItemsUseCase are separate keys; one entry never
        // satisfies a request for the other, whatever their types share.
        module.factoryOf<DeleteItemsUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x63())
        module.factoryOf<DeleteMultiLockerItemsUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x64())
        module.factoryOf<MoveItemsUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x65())
        module.factoryOf<RenameItemUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x66())
        module.factoryOf<RestoreItemsUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x67())
        module.factoryOf<SoftDeleteItemsUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x68())
        // Analytics entries run from here to SendFileRenameSuccessEventUseCase; each is built only
        // when some caller requests it, so an unrequested one costs nothing beyond its recorded
        // definition.
        module.factoryOf<OnRequestFilesCollectFailUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x86())
        module.factoryOf<OnRequestFilesDeleteLinkAttemptUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x87())
        module.factoryOf<OnRequestFilesDeleteLinkSuccessUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x88())
        module.factoryOf<OnRequestFilesDeleteLinkFailUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x89())
        module.factoryOf<OnGroupLeaveFailureUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x90())
        module.factoryOf<OnGroupLeaveSuccessUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x91())
        module.factoryOf<OnShareCopyDeleteLinkAttemptUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x92())
        module.factoryOf<OnShareCopyDeleteLinkFailUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x93())
        module.factoryOf<OnShareCopyDeleteLinkSuccessUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x94())
        // The three OnSelreMexDeleteLink entries follow the same attempt, success and fail pattern
        // as the OnShareCopyDeleteLink and OnRequestFilesDeleteLink triples above: each outcome is
        // its own key, built only when requested.
        module.factoryOf<OnSelreMexDeleteLinkAttemptUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x95())
        module.factoryOf<OnSelreMexDeleteLinkFailUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x96())
        module.factoryOf<OnSelreMexDeleteLinkSuccessUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x97())
        module.factoryOf<SendTooManyRequestEventUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x98())
        module.factoryOf<SendShareSuccessEventUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x99())
        // SendShareFailEventUseCase is registered three times in a row, with closures 1x100, 1x101
        // and 1x102. All three share one key, so by the override rule on this object only 1x102
        // answers requests; 1x100 and 1x101 are not invoked through this module, and editing them
        // changes no injected instance.
        module.factoryOf<SendShareFailEventUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x100())
        // Second of the three; replaced by the entry that follows.
        module.factoryOf<SendShareFailEventUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x101())
        // Last SendShareFailEventUseCase entry, so this closure builds that type; deleting only
        // this line would hand the role to 1x101.
        module.factoryOf<SendShareFailEventUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x102())
        module.factoryOf<OnSelreMexPermissionChangeFailUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x103())
        module.factoryOf<OnSelreMexPermissionChangeSuccessUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x104())
        module.factoryOf<SendLoadSharedLockersEventUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x105())
        // The locker intent and success event entries come in pairs, each a separate key;
        // requesting the intent use case does not build its success counterpart.
        module.factoryOf<SendCreateLockerIntentEventUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x106())
        module.factoryOf<SendCreateLockerSuccessEventUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x107())
        module.factoryOf<SendDeleteLockerIntentEventUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x108())
        module.factoryOf<SendDeleteLockerSuccessEventUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x109())
        module.factoryOf<SendRenameLockerIntentEventUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x110())
        module.factoryOf<SendRenameLockerSuccessEventUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x111())
        module.factoryOf<SendSubscriptionStatusEventUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x112())
        module.factoryOf<B2BStatusAnalyticsUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x113())
        module.factoryOf<SendNewFolderSuccessEventUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x114())
        module.factoryOf<SendMoveButtonClickEventUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x115())
        module.factoryOf<SendMoveFailEventUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x116())
        module.factoryOf<SendMoveSuccessEventUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x117())
        module.factoryOf<SendSearchActionEventUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x118())
        module.factoryOf<SendFolderDeleteSuccessEventUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x119())
        module.factoryOf<SendFolderRenameSuccessEventUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x120())
        module.factoryOf<SendFileRenameSuccessEventUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x121())
        // If two closures in this list requested each other's type while building, resolution
        // would recurse until the stack overflows, since a factory never hands back an instance
        // that is still being built; dependencies between these entries have to stay
        // one-directional.
        module.factoryOf<ChangeReceiverRoleUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x122())
        module.factoryOf<DeleteGeneratedLinkUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x123())
        module.factoryOf<RequestFilesUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x124())
        // CollectFilesUseCase and IsEligibleForCollectFilesUseCase are separate entries; a check
        // through the second does not build the first, so the check and the action each cost their
        // own construction.
        module.factoryOf<CollectFilesUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x125())
        module.factoryOf<IsEligibleForCollectFilesUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x126())
        module.factoryOf<GetShareSettingsUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x127())
        module.factoryOf<GetTrustedKeysUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x128())
        module.factoryOf<CreateShareUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x129())
        module.factoryOf<ValidateEmailsUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x130())
        module.factoryOf<SendEmailDeletedEventUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x131())
        module.factoryOf<SendEmailValidatedEventUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x132())
        module.factoryOf<GetShareOrganizationUsersUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x133())
        module.factoryOf<GetGenerateFileLinkUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x134())
        module.factoryOf<GetGenerateLockerLinkUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x135())
        module.factoryOf<GetGenerateRequestLinkUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x136())
        // ObserveLinkChangeUseCase and NotifyLinkChangeUseCase are separate factories, so the
        // observer and the notifier are always different objects; whatever connects them has to
        // come from something their closures hand them, not from either instance.
        module.factoryOf<ObserveLinkChangeUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x137())
        module.factoryOf<NotifyLinkChangeUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x138())
        module.factoryOf<IsEmailFormatValidUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x139())
        // InsertNotificationUseCase, GetNotificationUseCase and ClearNotificationUseCase are each
        // new per request, so nothing stored in one instance is visible to the others.
        module.factoryOf<InsertNotificationUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x140())
        module.factoryOf<GetUserGroupsIdsUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x141())
        module.factoryOf<GetNotificationUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x142())
        module.factoryOf<ClearNotificationUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x143())
        module.factoryOf<GetFormUrlUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x144())
        module.factoryOf<NewUserOnboardedUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x145())
        module.factoryOf<ShowNewUserOnboardingUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x146())
        module.factoryOf<IsBiometricEnabledUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x147())
        module.factoryOf<AllowBiometricUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x148())
        module.factoryOf<GetRootFolderItemUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x149())
        // Getter and setter for the root folder item id are built separately per request; a value
        // written through one instance reaches another only through state held outside both.
        module.factoryOf<GetRootFolderItemIdUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x150())
        module.factoryOf<SetRootFolderItemIdUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x151())
        module.factoryOf<DismissFeedbackFormUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x152())
        module.factoryOf<FeedbackFormFilledUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x153())
        module.factoryOf<SaveDataFromCameraUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x154())
        module.factoryOf<GetSavedDataFromCameraUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x155())
        module.factoryOf<ClearSavedDataFromCameraUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x156())
        module.factoryOf<IsAutoLockExecutedUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x157())
        module.factoryOf<RegisterAutoLockExecutionUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x158())
        module.factoryOf<EnableAutoLockUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x159())
        module.factoryOf<IsAutoLockEnabledUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x160())
        // Every sync entry, like the rest of this list, is a factory and none is a single, so no
        // sync use case instance is shared between two requesters, even two in one screen.
        module.factoryOf<ObserveSyncDataUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x161())
        // GetSyncDataUseCase and ObserveSyncDataUseCase are separate keys; a caller that needs
        // both makes two requests and gets two unrelated objects.
        module.factoryOf<GetSyncDataUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x162())
        module.factoryOf<StopOperationsUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x163())
        module.factoryOf<ClearSyncDataUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x164())
        module.factoryOf<CancelAllPendingSyncUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x165())
        module.factoryOf<RetryAllSyncUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x166())
        module.factoryOf<RetryAllDownloadSyncUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x167())
        module.factoryOf<CancelAllInProgressPendingSyncUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x168())
        module.factoryOf<ClearCompletedOnlySyncDataUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x169())
        module.factoryOf<CancelSyncUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x170())
        module.factoryOf<RetrySyncUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x171())
        // ObserveIconsUseCase is a factory too, so two observers injecting it get two instances;
        // if each starts its own observation, their work is not shared.
        module.factoryOf<ObserveIconsUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x172())
        module.factoryOf<CancelAllSyncUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x173())
        module.factoryOf<ClearUploadItemUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x174())
        module.factoryOf<ClearUploadItemsFromFolderUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x175())
        module.factoryOf<CheckIfSyncInProgressUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x176())
        module.factoryOf<CheckSyncProgressInsideLockerUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x177())
        module.factoryOf<OperationAllowedUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x178())
        module.factoryOf<ClearSyncNotificationUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x179())
        module.factoryOf<CancelSyncForNotificationUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x180())
        module.factoryOf<NotificationCenterRenewOptInUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x181())
        module.factoryOf<NotificationCenterOptOutUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x182())
        module.factoryOf<NotificationCenterOptInUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x183())
        // The three biometric session entries are independent keys built by closures 1x184 to
        // 1x186; requesting one never builds the others unless its closure asks for them.
        module.factoryOf<AcceptBiometricSessionUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x184())
        module.factoryOf<GetBiometricSessionUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x185())
        module.factoryOf<CancelBiometricSessionUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x186())
        module.factoryOf<UpdateDeviceEnrollmentUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x187())
        module.factoryOf<SetBiometricEnrolledUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x188())
        // Final entry; one added below it would override any earlier entry of the same type, just
        // as the repeated invite and share entries do.
        module.factoryOf<UnsetBiometricEnrolledUseCase>(UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x189())
    }

    /**
     * noinline keeps the closure as an object, since it is captured by the lambda handed to Koin
     * and run at each later get rather than inlined here. The reified T supplies the KClass key
     * for the definition, and factory is called with no qualifier, so entries made here are keyed
     * by type alone.
     */
    private inline fun <reified T> Module.factoryOf(noinline definition: (Scope, ParametersHolder) -> Any?) {
        // Inside Koin's definition lambda this is the resolving Scope, so the closure receives the
        // scope of the get that triggered it plus that call's ParametersHolder. Because T is
        // reified, the cast is checked at runtime: a closure returning null or another type fails
        // here, at get time.
        factory<T> { parameters -> definition(this, parameters) as T }
    }

    @JvmName("factoryOfJvmFunction")
    private inline fun <reified T> Module.factoryOf(definition: kotlin.jvm.functions.Function2<Scope, ParametersHolder, *>) {
        // Same wrapping as the other overload, calling the closure through Function2.invoke; which
        // overload a call site picks depends on the closure class's declared type, and both
        // register the same kind of factory.
        factory<T> { parameters -> definition.invoke(this, parameters) as T }
    }
}
