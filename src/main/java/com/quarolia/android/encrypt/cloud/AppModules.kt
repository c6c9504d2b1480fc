/*
 * Declares two Koin modules that build the app's object graph. cloudModule binds the app-side
 * APIs, repositories, navigators and view models, and sharedModule binds the preferences store,
 * crypto utilities, the item and keychain sources and the identity and lockers repositories.
 * Loading a module builds nothing: each single is created on its first lookup and reused after
 * that, each factory is created on every lookup, and each viewModel is created for its owner
 * through the ViewModel machinery. Dependencies are found with get(), which matches by type and
 * optional qualifier only when a lookup happens, so the order of definitions does not affect
 * resolution; only the set of loaded modules does. Many entries hand the work to definition
 * objects that receive the current scope and the lookup's parameters.
 */
package com.quarolia.android.encrypt.cloud

import analytics.di.analyticsModule
import app.di5.ApiServiceProvider2
import app.di5.ApiServiceProvider3
import app.di5.ApiServiceProvider4
import app.di5.ApiServiceProvider5
import app.di5.CompositeServiceFactory
import app.di5.CurrentUserSyncFactory
import user.local.UserLocalDataSource
import app.remote.api.AuthApi
import app.remote.api.IdentityItemApi
import app.remote.api.KeychainApi
import app.remote.api.StorageApi
import app.accountsetup.FinishSettingAccountViewModel
import app.accountsetup.LoginViewModel
import app.accountsetup.UnlockViewModel
import app.settings.SettingsViewModel
import com.quarolia.domain.usecase.legal.GetPrivacyPolicyLinkUseCase
import com.quarolia.domain.usecase.legal.GetTermsOfServiceLinkUseCase
import app.di6.FactoryAccountProvider
import app.di6.SingleDefinitionOne
import com.quarolia.domain.interfaces.screencapture.ScreenCaptureManager
import defaults.BuildVariantProvider
import pritarix.PritaRixRecovery
import pritarix.PritaRixRecoveryImpl
import app.navigation2.FinishSettingAccountNavigationImpl
import app.navigation2.LoginNavigationImpl
import app.navigation2.SplashNavigationImpl
import app.services.remoteModule
import app.settings.data.SettingsRepositoryImpl
import com.google.android.play.core.review.InAppReviewStandIn
import app.di.cryptography.cryptoModule
import app.di.modules.databaseModule
import app.sync.di.syncModule
import app.di5.ApiServiceProvider
import app.di5.CypherServiceDefinition
import app.di5.IdentityRecoveryModule
import app.di5.ValueWrapperModule
import app.items.remote.ItemsRemoteDataSource
import app.items.remote.ItemsRemoteDataSourceImpl
import app.remote.api.IdentityApi
import app.api.IdentitiesApi
import app.crypto.CryptoHolder
import app.crypto.CryptoWrapper
import app.groupcache.GroupCache
import app.groupmembers.AddGroupMembersRequestFactory
import app.groups.viewmodel.AnalyticsBinding
import app.groups.viewmodel.CryptoBinding
import app.groups.viewmodel.ItemRequestFactoryBinding
import app.groups.viewmodel.RequestFilesAltBinding
import app.groups.viewmodel.RequestFilesBinding
import app.groups.viewmodel.ShareLinkBinding
import app.groups.viewmodel.ShareRequestBinding
import app.groups.viewmodel.SingleRepositoryBinding
import app.groups.viewmodel.SyncPresenter
import app.groups.viewmodel.GroupsBinding
import app.groups.viewmodel.GroupLockersViewModelFactory
import app.groups.viewmodel.GroupMemberBinding
import app.groups.viewmodel.GroupsMvpViewModelFactory
import app.navigation2.GroupMembersListNavigationImpl
import com.quarolia.domain.interfaces.navigation.GroupMembersListNavigation
import app.groups.viewmodel.AddGroupMembersViewModelFactory
import app.groups.viewmodel.CurrentUserBinding
import app.di.notifications.LogSinkFactory
import app.di.notifications.NotificationViewModelFactory
import app.di6.FeedbackViewModelDefinition
import app.di6.ReceiptServiceProvider
import feedback.FeedbackViewModel
import com.quarolia.domain.interfaces.navigation.NotificationsNavigation
import app.share.notifications.ShareNotificationsHandler
import notifications3.NotificationsViewModel
import app.groups2.LeaveGroupModalViewModel
import app.groups2.RemoveGroupModalViewModel
import app.home.viewmodel.SharedFragmentViewModel
import app.groups2.RenameGroupViewModel
import app.groups.viewmodel.CreateGroupViewModelFactory
import android.content.res.Resources
import com.quarolia.domain.repository.GroupsRepository
import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import groups.remote.GroupsRemotePagingSource
import app.di6.PreferencesDefinition
import app.di6.PreferencesStoreProvider
import com.quarolia.domain.di.useCaseModule
import com.quarolia.domain.interfaces.NLReviewManager
import com.quarolia.domain.interfaces.Preferences
import com.quarolia.domain.interfaces.UserListSettings
import com.quarolia.domain.interfaces.navigation.FinishSettingAccountNavigation
import com.quarolia.domain.interfaces.navigation.LoginNavigation
import com.quarolia.domain.interfaces.navigation.SplashNavigation
import com.quarolia.domain.repository.SettingsRepository
import com.quarolia.domain.repository.UserRepository
import com.quarolia.domain.usecase.links.GetAuthRedirectLinksUseCase
import di.logModule
import login.LoginDependencies
import mapper.CryptoService
import com.quarolia.domain.repository.KeychainRepository
import items.repository.ItemsRemoteRepository
import keychain.remote.RemoteKeychainSource
import keychain.remote.RemoteKeychainSourceImpl
import locker.crypto.CryptoUtils
import navigator.AppNavigator
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import user.UserRepositoryImpl
import user.datasource.UserRemoteDataSource
import app.di4.AlternateRepositoryDefinition
import app.di4.BaseLinkUrlFactoryDefinition
import com.quarolia.domain.usecase.links.GetBaseLinkUrlUseCase
import com.quarolia.domain.usecase.links.GetNaBaseLinkUrlUseCase
import com.quarolia.domain.interfaces.requestfiles.links.LinkGenerator
import app.di4.RepositoryFactoryDefinition
import app.di4.RepositoryProviderDefinition
import app.di4.ScopeServiceDefinition
import app.groups.NewFeatureRepositoryImpl
import app.groups.NewOnboardingRepositoryImpl
import app.share.link.LinkObserverImpl
import app.share.adduser.ShareAddUserViewModel
import com.google.android.play.core.appupdate.InAppUpdateStandIn
import com.quarolia.domain.interfaces.UpdateManager
import com.quarolia.domain.interfaces.links.LinkObserver
import com.quarolia.domain.repository.NewFeatureRepository
import com.quarolia.domain.repository.NewOnboardingRepository
import com.quarolia.domain.repository.SearchRepository
import feature.di.featureModule
import app.storage.StorageValuesDataSource
import app.storage.StorageValuesRemoteDataSourceImpl
import app.storage.StorageValuesRepositoryImpl
import com.quarolia.domain.repository.StorageValuesRepository
import feature.search.data.SearchRepositoryImpl
import share.datasource.LinkRemoteDataSource
import share.datasource.RolesRemoteDataSource
import share.datasource.ShareRemoteDataSource
import share.remote.ShareApi
import app.share.link.LinkRepositoryImpl
import app.share.link.ShareCopyViaLinkRequestFactory
import app.share.roles.IdentityService
import app.share.roles.RoleRequestFactory
import app.share.roles.RolesRequestFactoryImpl
import com.quarolia.domain.repository.LinkRepository
import com.quarolia.domain.repository.RolesRepository
import com.quarolia.domain.repository.ShareRepository
import org.koin.core.qualifier.named
import org.koin.android.ext.koin.androidContext
import share.factory.ShareCreator
import com.quarolia.domain.util.EmailValidation
import com.quarolia.domain.util.EmailValidationImpl
import share.factory.ShareRepositoryImpl
import share.factory.ShareRequestFactoryImpl
import app.identity3.IdentityRepositoryImpl
import com.quarolia.domain.repository.IdentityRepository
import app.di.notifications.ContextPrefsLogFactory
import app.di.notifications.CryptoDependentFactory
import app.di.notifications.ItemAccessFactory
import app.di.notifications.NotificationsDaoFactory
import app.di.notifications.PreferencesFactory
import app.di.notifications.ServiceResolverFactory
import com.quarolia.domain.interfaces.notifications.PNSClient
import com.quarolia.domain.repository.NotificationCenterRepository
import com.quarolia.domain.repository.NotificationsRepository
import notifications.NotificationTokenApi
import notifications2.NotificationsLocalDataSource
import notifications2.NotificationsTokenDataSource
import com.quarolia.domain.repository.SelsaNixRepository
import selsanix.repository.SelsaNixRepositoryImpl
import app.di6.UuidGeneratorProvider
import com.quarolia.domain.interfaces.UUIDGenerator

import app.biometrics.data.BiometricRepositoryImpl
import app.biometrics.data.DeviceRegistrationRepositoryImpl
import app.security.api.BiometricSessionApi
import app.security.api.DeviceApi
import app.services.ServiceLocator
import biometrics.datasource.BiometricsRemoteDataSource
import biometrics.datasource.BiometricsRemoteDataSourceImpl
import com.quarolia.domain.repository.BiometricRepository
import com.quarolia.domain.repository.DeviceRegistrationRepository
import deviceregistration.DeviceRegistrationRemoteDataSource
import api.PlansApi
import app.plans.PlansDataSource
import app.plans.PlansRemoteDataSourceImpl
import app.subscriptions.viewmodel.SubscriptionPlansViewModel
import com.quarolia.domain.repository.PlansRepository
import plans.PlansRepositoryImpl
// sync-preview
import app.remote.api.FileTransferApi
import app.remote.api.UploadApi
import com.quarolia.domain.repository.CameraCacheRepository
import com.quarolia.domain.repository.cloudstorage.CloudStorageRepository
import icons.IconThumbnailRepositoryImpl
import com.quarolia.domain.repository.IconsThumbnailRepository
import selsanix.remote.CloudRemoteDataSource
import selsanix.repository.CameraCacheRepositoryImpl
import selsanix.repository.CloudStorageRepositoryImpl
import upload.CloudUploader
import app.items.local.ItemsLocalDataSource
import app.items.local.ItemsLocalDataSourceImpl
import com.quarolia.domain.repository.ItemsLocalRepository
import items.repository.ItemsLocalRepositoryImpl
import app.navigation2.CreateMasterPasswordNavigator
import app.navigation2.GenerateRecoveryKeyNavigator
import app.navigation2.ResetMasterPasswordNavigator
import app.navigation2.ResetNewMasterPasswordNavigator
import app.navigation2.ResetRecoveryKeyNavigator
import app.navigation2.OrganizationInvitationNavigationImpl
import app.navigation2.FromMigrationNavigator
import app.navigation2.IdentityNavigationImpl
import com.quarolia.domain.interfaces.navigation.IdentityNavigation
import app.di5.RequestFilesFactory
import com.quarolia.domain.interfaces.requestfiles.ValdaVik
import com.quarolia.domain.usecase.analytics.requestfiles.OnRequestFilesCreateRequestUseCase
import com.quarolia.domain.usecase.analytics.requestfiles.OnRequestFilesCreateRequestSuccessUseCase
import com.quarolia.domain.usecase.analytics.requestfiles.OnRequestFilesCreateRequestFailUseCase
import com.quarolia.domain.interfaces.navigation.FromMigrationNavigation
import com.quarolia.domain.interfaces.navigation.OrganizationInvitationNavigation
import com.quarolia.domain.interfaces.navigation.CreateMasterPasswordNavigation
import com.quarolia.domain.interfaces.navigation.GenerateRecoveryKeyNavigation
import com.quarolia.domain.interfaces.navigation.ResetMasterPasswordNavigation
import com.quarolia.domain.interfaces.navigation.ResetNewMasterPasswordNavigation
import com.quarolia.domain.interfaces.navigation.ResetRecoveryKeyNavigation
import com.quarolia.domain.usecase.storagequota.GetStorageQuotaUseCase

// transfers
import app.di5.ActivityManagerProvider
import app.di5.AnalyticsProvider
import app.di5.CloudStorageServiceFactory
import app.di5.SyncOperationModule
import app.di6.SyncNotificationDefinition
import app.preview.Previewer
import com.quarolia.domain.interfaces.OperationsNotificationManager
import com.quarolia.domain.interfaces.OperationsQueue
import com.quarolia.domain.interfaces.SyncStateListener
import com.quarolia.domain.repository.SelsaNixOperationRepository
import selsanix.repository.SelsaNixOperationRepositoryImpl
import com.quarolia.domain.interfaces.navigation.GroupNavigation
import app.navigation2.GroupNavigationImpl

/**
 * The app's own bindings: logging, crash reporting, analytics, the remote APIs and the user's session.
 */
val cloudModule: Module = module {
    // includes() merges the definitions of the listed modules into this one, so loading
    // cloudModule also loads logging, analytics and the remote module without listing them
    // separately at start-up.
    includes(logModule, analyticsModule, remoteModule)
    // The provider gets the scope and the lookup's parameters, and its result is cast to the bound
    // interface; if the object is not an IdentityItemApi, the first lookup fails with
    // ClassCastException. Because this is a single, parameters matter only on that first lookup
    // and later parameters are ignored.
    single<IdentityItemApi> { ApiServiceProvider2(this, it) as IdentityItemApi }
    single<KeychainApi> { ApiServiceProvider3(this, it) as KeychainApi }
    single<AuthApi> { ApiServiceProvider4(this, it) as AuthApi }
    single<StorageApi> { ApiServiceProvider5(this, it) as StorageApi }
    // CryptoService is bound under its concrete class, so consumers must ask for CryptoService
    // itself; an interface it may implement is not registered here.
    single { CryptoService(get()) }
    // Passing an object as definition means that object is itself the Scope.(ParametersHolder) ->
    // T function Koin calls on first lookup, so its return value becomes the UserRemoteDataSource
    // singleton.
    single<UserRemoteDataSource>(definition = CompositeServiceFactory)
    // Each get() is matched against the declared type of the constructor parameter in its
    // position, so adding or reordering parameters of UserRepositoryImpl needs a matching binding
    // for every type.
    single<UserRepository> { UserRepositoryImpl(get(), get()) }
    single<UserLocalDataSource>(definition = CurrentUserSyncFactory)
    // A factory, so every lookup returns a new GetAuthRedirectLinksUseCase with no state carried
    // between callers.
    factory { GetAuthRedirectLinksUseCase() }
    single<NLReviewManager> { InAppReviewStandIn() }
    // The version name is read from PackageManager once, when this singleton is first resolved,
    // using the application context Koin was started with; the elvis turns a null versionName into
    // an empty String so the constructor always gets a non-null value.
    single<com.quarolia.domain.interfaces.NPSManager> { npsstore.NPSStoreStandIn(androidContext().run { packageManager.getPackageInfo(packageName, 0).versionName } ?: "") }
    single<SettingsRepository> { SettingsRepositoryImpl(get(), get()) }
    // One AppNavigator exists for the container's lifetime; any definition whose parameter type is
    // AppNavigator receives this same instance.
    single { AppNavigator() }
    single<SplashNavigation> { SplashNavigationImpl(get()) }
    single<GroupNavigation> { GroupNavigationImpl(get()) }
    single<com.quarolia.domain.interfaces.navigation.SyncNavigation> { app.navigation2.SyncNavigationImpl(get()) }
    single<GroupMembersListNavigation> { GroupMembersListNavigationImpl(get()) }
    // Unlike the other navigations, LoginNavigation is a factory, so each lookup builds a new
    // LoginNavigationImpl around whatever get() resolves at that moment.
    factory<LoginNavigation> { LoginNavigationImpl(get()) }
    factory { LoginDependencies(get(), get()) }
    // viewModel definitions are built through the ViewModel machinery, so a fragment or activity
    // that asks again with the same owner gets the existing LoginViewModel instead of a new one.
    viewModel { LoginViewModel(get()) }
    // finishing a business account whose organization has no keys yet (di2/Modules' line)
    viewModel {
        // The named arguments only choose which constructor parameter each get() fills; the lookup
        // itself still goes by that parameter's type, so renaming a parameter here needs the same
        // name in the constructor.
        FinishSettingAccountViewModel(
            getLocalCurrentUserUseCase = get(), getRemoteCurrentUserUseCase = get(), getAdminLinkUrlUseCase = get()
        )
    }
    // androidContext() is the context handed to Koin at start-up, not an activity, so this
    // navigation singleton holds no reference to a screen that may be destroyed.
    single<FinishSettingAccountNavigation> { FinishSettingAccountNavigationImpl(get(), androidContext()) }
    // settings-auth
    viewModel {
        // Six dependencies resolved by the types of the named parameters; a missing binding for
        // any one of them makes creating the unlock screen's view model fail.
        UnlockViewModel(
            isBiometricEnabled = get(), allowBiometric = get(), checkPremiumUser = get(), logger = get(),
            settingsRepository = get(), identityValidatePassword = get()
        )
    }
    // lock screen
    single<com.quarolia.domain.interfaces.navigation.LockNavigation>(definition = app.di6.SessionServiceProvider)
    // Built once with the application context and one further dependency, then shared by every
    // screen that asks for AndroidBiometricManager.
    single<com.quarolia.domain.interfaces.biometric.AndroidBiometricManager> { feature.biometric.AndroidBiometricManagerImpl(androidContext(), get()) }
    // Both BiometricValidator singletons carry a qualifier, so a plain get<BiometricValidator>()
    // finds neither; callers must pass named(DEFAULT_VALIDATOR) or named(MASTER_PASS_VALIDATOR) to
    // pick one.
    single<com.quarolia.domain.interfaces.biometric.BiometricValidator>(named(com.quarolia.domain.interfaces.biometric.DEFAULT_VALIDATOR)) {
        feature.biometric.validator.NonEmptyBiometricValidator()
    }
    // biometrics: approving a web login with this phone's biometrics (12.2) and its error screen (12.3)
    single<com.quarolia.domain.interfaces.biometric.BiometricValidator>(named(com.quarolia.domain.interfaces.biometric.MASTER_PASS_VALIDATOR)) {
        feature.biometric.validator.MasterPasswordValidator()
    }
    single<com.quarolia.domain.interfaces.navigation.BiometricsNavigation> { app.navigation2.BiometricsNavigationImpl(get()) }
    viewModel {
        // AltSessionDataSourceDefinition is called directly with the scope and parameters rather
        // than looked up, so every BiometricConfirmationViewModel gets its own instance; the
        // get(named("SEALEDBOX")) argument resolves only the definition registered under that
        // exact qualifier.
        biometrics.confirmation.BiometricConfirmationViewModel(get(), get(), get(), get(), get(),
            app.di.cryptography.AltSessionDataSourceDefinition(this, it), get(), get(named("SEALEDBOX")), get(), get())
    }
    viewModel { viewmodel.BiometricConfirmationErrorViewModel() }
    // Five positional dependencies plus setMFAProcessStarted by name; positional and named
    // arguments both resolve by their parameter's type.
    viewModel { SettingsViewModel(get(), get(), get(), get(), get(), setMFAProcessStarted = get()) }
    viewModel { app.settings.AutoLockViewModel() }
    single<com.quarolia.domain.interfaces.navigation.SettingsNavigation> { app.navigation2.SettingsNavigator(get()) }
    factory { GetPrivacyPolicyLinkUseCase() }
    factory { GetTermsOfServiceLinkUseCase() }
    // SingleDefinitionOne is the function that builds the BuildVariantProvider once, on first
    // lookup.
    single<BuildVariantProvider>(definition = SingleDefinitionOne)
    single<ScreenCaptureManager>(definition = FactoryAccountProvider)
    // Ten dependencies resolved by parameter type; parameters that share a type receive the same
    // resolved object, since a single returns one instance per container.
    single<PritaRixRecovery> { PritaRixRecoveryImpl(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    single<CreateMasterPasswordNavigation> { CreateMasterPasswordNavigator(get()) }
    single<GenerateRecoveryKeyNavigation> { GenerateRecoveryKeyNavigator(get()) }
    single<ResetMasterPasswordNavigation> { ResetMasterPasswordNavigator(get()) }
    single<ResetNewMasterPasswordNavigation> { ResetNewMasterPasswordNavigator(get()) }
    single<ResetRecoveryKeyNavigation> { ResetRecoveryKeyNavigator(get()) }
    single<OrganizationInvitationNavigation> { OrganizationInvitationNavigationImpl(get()) }
    single<FromMigrationNavigation> { FromMigrationNavigator(get()) }
    single<IdentityNavigation> { IdentityNavigationImpl(get()) }
    single<com.quarolia.domain.interfaces.navigation.SharedLockersNavigation> { app.navigation2.SharedLockersNavigator(get()) }
    single<com.quarolia.domain.interfaces.navigation.MyLockersNavigation> { app.navigation2.MyLockersNavigator(get(), get()) }
    single<com.quarolia.domain.interfaces.navigation.SharedNavigation> { app.navigation2.SharedNavigator(get()) }
    single<com.quarolia.domain.interfaces.navigation.GroupsMvpNavigation>(definition = app.di6.SearchServiceProvider)
    // trash
    single<com.quarolia.domain.interfaces.navigation.TrashNavigation> { app.navigation2.TrashNavigationImpl(get()) }
    single<com.quarolia.domain.interfaces.navigation.SearchNavigation> { app.navigation2.SearchNavigator(get()) }
    // A new binding object is created and invoked with the scope and parameters each time a view
    // model is needed; the view model type is whatever that call returns.
    viewModel { app.groups.viewmodel.DefaultViewModelBinding()(this, it) }
    viewModel { app.groups.viewmodel.SimpleViewModelBinding()(this, it) }
    // The definition object fixes both how the view model is built and, through its return type,
    // which class it is registered under.
    viewModel(definition = app.di6.PlaceholderViewModelDefinition)
    // sharing
    single<ShareApi> { ScopeServiceDefinition(it) as ShareApi }
    single<ShareRemoteDataSource> { RepositoryProviderDefinition(it) as ShareRemoteDataSource }
    single<RolesRemoteDataSource> { AlternateRepositoryDefinition(it) as RolesRemoteDataSource }
    // As a factory, LinkRemoteDataSource is rebuilt on every lookup, so the parameters passed by
    // each caller reach the definition each time.
    factory<LinkRemoteDataSource> { RepositoryFactoryDefinition(it) as LinkRemoteDataSource }
    factory { GetBaseLinkUrlUseCase() }
    factory { GetNaBaseLinkUrlUseCase() }
    // request files: the create-request analytics, and the collector of files sent to a request link
    factory { OnRequestFilesCreateRequestUseCase(get()) }
    factory { OnRequestFilesCreateRequestSuccessUseCase(get()) }
    factory { OnRequestFilesCreateRequestFailUseCase(get()) }
    // request files: the screen's and its ways' analytics
    factory { com.quarolia.domain.usecase.analytics.requestfiles.OnRequestFilesScreenOpenFromEmptyLockerUseCase(get()) }
    factory { com.quarolia.domain.usecase.analytics.requestfiles.OnRequestFilesScreenOpenFromContextMenuUseCase(get()) }
    factory { com.quarolia.domain.usecase.analytics.requestfiles.OnRequestFilesScreenOpenFromInfoMenuUseCase(get()) }
    factory { com.quarolia.domain.usecase.analytics.requestfiles.OnRequestFilesScreenOpenFromTopMenuUseCase(get()) }
    factory { com.quarolia.domain.usecase.analytics.requestfiles.OnRequestFilesScreenOpenedUseCase(get()) }
    factory { com.quarolia.domain.usecase.analytics.requestfiles.OnRequestFilesScreenClosedUseCase(get()) }
    factory { com.quarolia.domain.usecase.analytics.requestfiles.OnRequestFilesCopyLinkUseCase(get()) }
    factory { com.quarolia.domain.usecase.analytics.requestfiles.OnRequestFilesCopySecurityCodeUseCase(get()) }
    // A factory, so each lookup builds a new ValdaVik from the scope and that lookup's parameters.
    factory<ValdaVik> { RequestFilesFactory(this, it) as ValdaVik }
    factory<LinkGenerator> { BaseLinkUrlFactoryDefinition(it) as LinkGenerator }
    // The third argument asks for the definition qualified Ed25519; the other five resolve
    // unqualified by their parameter types.
    single<ShareCreator> { ShareRequestFactoryImpl(get(), get(), get(named("Ed25519")), get(), get(), get()) }
    // The copy-via-link factory is looked up when a link is first made.
    single<ShareRepository> { ShareRepositoryImpl(get(), get(), get(), get(), get(), lazy { get<ShareCopyViaLinkRequestFactory>() }) }
    single<ShareCopyViaLinkRequestFactory> { app.di4.LinkItemProviderDefinition(this, it) as ShareCopyViaLinkRequestFactory }
    single<RoleRequestFactory> { RolesRequestFactoryImpl(get(), get()) }
    // RolesRepository is served by IdentityService, built once from three dependencies and shared
    // by every consumer of the interface.
    single<RolesRepository> { IdentityService(get(), get(), get()) }
    single<EmailValidation> { EmailValidationImpl() }
    // Like the share creator, this takes the Ed25519-qualified definition for its fourth argument.
    single<LinkRepository> { LinkRepositoryImpl(get(), get(), get(), get(named("Ed25519")), get(), get()) }
    viewModel { ShareAddUserViewModel() }
    // Each definition object builds a view model from the scope and parameters, and the cast
    // decides the registered class; a result of another class makes creation fail with
    // ClassCastException.
    viewModel { app.di4.SessionViewModelDefinition(this, it) as share.viewmodel.coroutines.ManageShareViewModel }
    viewModel { app.di4.SelreMexPermissionViewModelDefinition(this, it) as share.viewmodel.coroutines.SelreMexViaEmailViewModel }
    viewModel { app.di4.SelreMexDeleteLinkViewModelDefinition(this, it) as app.share.SelreMexViaLinkViewModel }
    viewModel { app.di4.SharedCopyDeleteLinkViewModelDefinition(this, it) as app.share.ShareCopyViaLinkViewModel }
    // The definition object is the builder; the navigation type comes from the explicit type
    // argument.
    single<com.quarolia.domain.interfaces.navigation.ShareCopyViaLinkNavigation>(definition = app.di6.TransferServiceProvider)
    viewModel { app.di4.RequestFilesViewModelDefinition(this, it) as requestfiles.RequestFilesViewModel }
    single<com.quarolia.domain.interfaces.navigation.RequestFilesNavigation>(definition = app.di6.RequestFilesAnalyticsProvider)
    // The type comes from the cast, so this one ShareUpdateBroadcastReceiver instance is what
    // every lookup by that class returns.
    single { app.di4.ContextLoggerDefinition(this, it) as app.share.listener.ShareUpdateBroadcastReceiver }
    single<com.quarolia.domain.interfaces.navigation.LockerActionNavigation>(definition = app.di6.OnboardingStoreDefinition)
    // groups
    single<IdentitiesApi> { AnalyticsBinding.instance(this, it) }
    // A new SingleRepositoryBinding is created and invoked only when GroupCache is first resolved;
    // later lookups reuse the result.
    single<GroupCache> { SingleRepositoryBinding()(this, it) }
    single<AddGroupMembersRequestFactory> { CryptoBinding.instance(this, it) }
    single<CryptoHolder> { ShareRequestBinding()(this, it) }
    single<CryptoWrapper> { ShareLinkBinding()(this, it) }
    // No type argument, so both of these singletons are registered under the class their binding's
    // invocation returns.
    single { RequestFilesBinding()(this, it) }
    single { RequestFilesAltBinding()(this, it) }
    // Binds a six-argument function that builds a GroupsRemotePagingSource; Koin keys definitions
    // by class, so this is found under the function class and the parameter types are not part of
    // the key.
    single<(Identity, Int, String, String, String?, RootFolderItem) -> GroupsRemotePagingSource> {
        ItemRequestFactoryBinding.instance(this, it)
    }
    // GroupsRepository is created once through SyncPresenter.instance and shared by every group
    // screen that asks for it.
    single<GroupsRepository> { SyncPresenter.instance(this, it) }
    viewModel { GroupsBinding()(this, it) }
    viewModel { GroupLockersViewModelFactory()(this, it) }
    viewModel { AddGroupMembersViewModelFactory()(this, it) }
    viewModel { GroupsMvpViewModelFactory()(this, it) }
    viewModel { GroupMemberBinding()(this, it) }
    // Both remaining group modals resolve their two dependencies by constructor parameter type.
    viewModel { LeaveGroupModalViewModel(get(), get()) }
    viewModel { CreateGroupViewModelFactory()(this, it) }
    viewModel { RenameGroupViewModel(get(), get(), get(), get()) }
    viewModel { RemoveGroupModalViewModel(get(), get()) }
    viewModel { SharedFragmentViewModel(get()) }
    // Resources are taken once from the application context and reused, so later lookups return
    // that same object.
    single<Resources> { androidContext().resources }
    viewModel { CurrentUserBinding()(this, it) }
    // notifications (first-commit definitions of notificationsModule, without its screen parts)
    single<PNSClient>(definition = ContextPrefsLogFactory)
    single<NotificationsRepository>(definition = CryptoDependentFactory)
    single<NotificationCenterRepository>(definition = PreferencesFactory)
    // The token data source is a factory, so each consumer receives a separate instance.
    factory<NotificationsTokenDataSource>(definition = ItemAccessFactory)
    single<NotificationsLocalDataSource>(definition = NotificationsDaoFactory)
    single<NotificationTokenApi>(definition = ServiceResolverFactory)
    single<ShareNotificationsHandler>(definition = LogSinkFactory)
    single<app.notification.RemoteMessageParser>(definition = app.di.notifications.LogHelperFactory)
    // The explicit type argument registers the result under NotificationsViewModel whatever the
    // definition object declares.
    viewModel<NotificationsViewModel>(definition = NotificationViewModelFactory)
    single<NotificationsNavigation>(definition = ReceiptServiceProvider)
    viewModel<FeedbackViewModel>(definition = FeedbackViewModelDefinition)
    // feature flags, update, onboarding, search, links
    includes(featureModule)
    single<UpdateManager> { InAppUpdateStandIn() }
    // The data source and the repository above it are both singles, so the repository wraps the
    // one remote data source for the container's lifetime.
    single<StorageValuesDataSource> { StorageValuesRemoteDataSourceImpl(get()) }
    single<StorageValuesRepository> { StorageValuesRepositoryImpl(get()) }
    single<NewOnboardingRepository> { NewOnboardingRepositoryImpl(get(), get()) }
    single<NewFeatureRepository> { NewFeatureRepositoryImpl(get(), get(), get(), get()) }
    single<SearchRepository> { SearchRepositoryImpl(get(), get()) }
    single<LinkObserver> { LinkObserverImpl() }
    // biometric sessions, device enrolment
    single { get<ServiceLocator>().getService(BiometricSessionApi::class.java) }
    single { get<ServiceLocator>().getService(DeviceApi::class.java) }
    single<BiometricsRemoteDataSource> { BiometricsRemoteDataSourceImpl(get()) }
    single<BiometricRepository> { BiometricRepositoryImpl(get()) }
    // Bound under its concrete class, which is the type the repository's constructor must ask for
    // to receive it.
    single { DeviceRegistrationRemoteDataSource(get()) }
    single<DeviceRegistrationRepository> { DeviceRegistrationRepositoryImpl(get()) }
    // organization invites; plans
    includes(app.di2.appModule)
    // The plans chain runs API, data source, repository, each a single built from the previous one
    // on first lookup.
    single { get<ServiceLocator>().getService(PlansApi::class.java) }
    single<PlansDataSource> { PlansRemoteDataSourceImpl(get()) }
    single<PlansRepository> { PlansRepositoryImpl(get()) }
    // The PaymentApi is fetched from ServiceLocator inside this definition and not registered on
    // its own, so nothing else can ask the container for it.
    single<app.payment.PaymentRepository2> { app.payment.PaymentRemoteDataSourceImpl(get<ServiceLocator>().getService(paymentapi.PaymentApi::class.java)) }
    single<com.quarolia.domain.repository.PaymentRepository> { plans.PaymentRepositoryImpl(get()) }
    // The UserActionApi is obtained from ServiceLocator inside this definition, so the repository
    // holds it without a separate binding.
    single<com.quarolia.domain.repository.UserActionRepository> {
        useraction.data.UserActionRepositoryImpl(get<ServiceLocator>().getService(api.UserActionApi::class.java))
    }
    viewModel { SubscriptionPlansViewModel(checkPremiumUserUseCase = get()) }
    // Factories: each lookup gets a new BillingManager or PurchaseController, and no billing state
    // is shared between callers through the container.
    factory { billing.BillingManager() }
    factory { billing.PurchaseController() }
    single<com.quarolia.domain.interfaces.navigation.SpecialOfferNavigation> { app.navigation2.SpecialOfferNavigator(get()) }
    // sync-preview: transfers (pre-signed URLs, encrypted chunked upload, icons store)
    single<UploadApi> { get<ServiceLocator>().getUploadApi() }
    single<FileTransferApi> { get<ServiceLocator>().getFileTransferApi() }
    single { CloudRemoteDataSource(get()) }
    single<CloudStorageRepository> { CloudStorageRepositoryImpl(get()) }
    single<CameraCacheRepository> { CameraCacheRepositoryImpl(get()) }
    // CloudUploader is registered under upload.UploadApi, a different interface from the
    // app.remote.api.UploadApi bound above; it takes six dependencies resolved by type.
    single<upload.UploadApi> { CloudUploader(get(), get(), get(), get(), get(), get()) }
    single<IconsThumbnailRepository> { IconThumbnailRepositoryImpl(get()) }
    // sync-preview: the local locker items search reads
    single<ItemsLocalDataSource> { ItemsLocalDataSourceImpl(get(), get(), get(), get()) }
    single<ItemsLocalRepository> { ItemsLocalRepositoryImpl(get()) }
    // The result is cast to ItemsService; a builder result of another class makes the first lookup
    // fail with ClassCastException.
    single { app.di5.ItemsServiceFactory(this, it) as items.repository.ItemsService }
    // home: the lockers' handlers and the shared view model
    includes(app.di3.AppModules.appModule)
    // The folder navigation repository is built once through ThumbnailModule.instance with the
    // scope and parameters.
    single<com.quarolia.domain.repository.FolderNavigationRepository> { app.di5.ThumbnailModule.instance(this, it) }
    viewModel(definition = app.di6.FileManagerViewModelDefinition)
    viewModel { app.groups.viewmodel.CameraViewModelBinding.instance(this, it) }
    viewModel(definition = app.di6.OnboardingViewModelDefinition)
    // activity: MainActivity's lifecycle events and launch-intent transfers
    single { tbmanager.TBManager() }
    single { navigation.ScreenNavigator(get()) }
    // One NotificationsHandler, created by invoking a fresh NotificationBinding once on first
    // lookup.
    single<app.locker.fileops.NotificationsHandler> { app.groups.viewmodel.NotificationBinding()(this, it) }
    // A factory, so every lookup runs CollectFilesBinding.instance again with that lookup's
    // parameters.
    factory { app.groups.viewmodel.CollectFilesBinding.instance(this, it) }
    viewModel(definition = app.di6.SettingsViewModelDefinition)
    single<com.quarolia.domain.interfaces.MenuHandler>(definition = app.di6.LinkUrlDefinition)
    // GetStorageQuotaUseCase is constructed directly, so the handler holds its own instance and no
    // binding of that use case affects it.
    single<com.quarolia.domain.interfaces.QuotaHandler> { app.locker.fileops.QuotaHandlerImpl(GetStorageQuotaUseCase(), get()) }
    single<app.logout.LogoutManager>(definition = app.di6.BiometricNotificationProvider)
    // The cast fixes the result to the platform NotificationManager; any other result type makes
    // the first lookup fail.
    single<android.app.NotificationManager> { app.di5.NotificationManagerProvider(this, it) as android.app.NotificationManager }
    single<com.quarolia.domain.interfaces.NetworkChecker> { device.NetworkCheckerImpl(get()) }
    // With no type argument, the class this singleton is registered under is the return type of
    // the definition object.
    single(definition = app.di6.MqttConnectionDefinition)
    factory {
        // The IO and Main dispatchers are passed in directly, not resolved, so every receiver
        // built by this factory uses those two dispatchers.
        quanevik.IdentityBroadcastReceiver(
            get(), kotlinx.coroutines.Dispatchers.IO, kotlinx.coroutines.Dispatchers.Main, get(), get(), get(), get()
        )
    }
    factory { mqtt.MqttUpdateReceiver(get()) }
    // transfers: the sync state, the operations queue and its notifications
    single<SyncStateListener> { AnalyticsProvider(this, it) as SyncStateListener }
    single<android.app.ActivityManager> { ActivityManagerProvider(this, it) as android.app.ActivityManager }
    single<OperationsNotificationManager>(definition = SyncNotificationDefinition)
    // One OperationsQueue per container, so every producer and consumer of operations works on the
    // same queue.
    single<OperationsQueue> { SyncOperationModule.instance(this, it) }
    single<Previewer> { CloudStorageServiceFactory(this, it) as Previewer }
    // Seven dependencies resolved by their constructor parameter types; built once and shared.
    single<SelsaNixOperationRepository> { SelsaNixOperationRepositoryImpl(get(), get(), get(), get(), get(), get(), get()) }
    // preview: its navigation and the view model of one previewed file
    single<com.quarolia.domain.interfaces.navigation.PreviewNavigation>(definition = app.di6.StorageServiceProvider)
    // Each previewed file's screen gets its own PreviewItemViewModel through its owner.
    viewModel { preview.viewmodel.PreviewItemViewModel(get()) }
    // search: the search screen's view model
    viewModel { app.search.SearchViewModel(get(), get()) }
    // workers: WorkManager, the executor that enqueues the transfer and icon workers, their downloader
    // WorkManager starts on first use with its default configuration, unless something started it before
    single<androidx.work.WorkManager> {
        // WorkManager.initialize throws IllegalStateException when WorkManager is already set up,
        // so the isInitialized guard keeps a repeated or earlier start from crashing this
        // definition.
        if (!androidx.work.WorkManager.isInitialized()) androidx.work.WorkManager.initialize(androidContext(), androidx.work.Configuration.Builder().build())
        androidx.work.WorkManager.getInstance(androidContext())
    }
    // The operation executor is built once through OperationAllowedModule.instance.
    single<com.quarolia.domain.interfaces.OperationExecutor> { app.di5.OperationAllowedModule.instance(this, it) }
    single<icons.download.IconDownloadService> { icons.download.IconsDownloader(get(), get(), get(), get()) }
    // Qualified alias: get<upload.UploadApi>() returns the unqualified singleton, so a lookup with
    // named("uploaderV2") yields the same CloudUploader instance, not a second uploader.
    single<upload.UploadApi>(named("uploaderV2")) { get<upload.UploadApi>() }
    // TreeEvents is the one EventBus for the container, so publishers and subscribers that resolve
    // it share the same bus.
    single<com.quarolia.selsanix.operations.jobs.EventBus> { com.quarolia.selsanix.operations.jobs.TreeEvents() }
    single<com.quarolia.domain.repository.GeneralTimeRepository> { selsanix.repository.GeneralTimeRepositoryImpl() }
    // the lockers' trees as the upload and icons workers read and rewrite them
    single<v2.ItemRepositoryHandler> { itemhandler.ItemRepositoryHandlerImpl() }
    single<items.repository.ItemRemoteSource> { itemsource.ItemRemoteSourceImpl(get(), get()) }
    // transfers screen: the workers it watches
    single { workquery.WorkQueryHandler() }
    // TreeUtilsImpl needs eight dependencies resolved by type; it is built once on first lookup.
    single<tree.utils.TreeUtils> { tree.utils.TreeUtilsImpl(get(), get(), get(), get(), get(), get(), get(), get()) }
}

/**
 * Bindings shared with the domain layer: the preferences store, user-list settings and the use cases.
 */
val sharedModule: Module = module {
    // Preferences and user-list settings come from definition objects called once on first lookup.
    single<Preferences>(definition = PreferencesStoreProvider)
    single<UserListSettings>(definition = PreferencesDefinition)
    // The use cases, crypto, database and sync definitions join this module, so loading
    // sharedModule loads all four as well.
    includes(useCaseModule)
    includes(cryptoModule)
    includes(databaseModule)
    includes(syncModule)
    // CypherServiceDefinition.instance is itself the definition function for CryptoUtils.
    single<CryptoUtils>(definition = CypherServiceDefinition.instance)
    // ApiClient is registered under its concrete class and built once with no dependencies.
    single { api.ApiClient() }
    single<IdentityApi> { ApiServiceProvider(this, it) as IdentityApi }
    single<ItemsRemoteDataSource> { ItemsRemoteDataSourceImpl(get(), get()) }
    // The remote items repository is built once through ValueWrapperModule.instance.
    single<ItemsRemoteRepository> { ValueWrapperModule.instance(this, it) }
    single<RemoteKeychainSource> { RemoteKeychainSourceImpl(get(), get()) }
    single<KeychainRepository> { IdentityRecoveryModule.instance(this, it) }
    // Nine dependencies resolved by constructor parameter type; the identity repository is shared
    // by all its consumers.
    single<IdentityRepository> { IdentityRepositoryImpl(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    single<UUIDGenerator>(definition = UuidGeneratorProvider)
    // SelsaNixRepositoryImpl is built once here, and the three bindings below hand out that same
    // object.
    single<SelsaNixRepository> { SelsaNixRepositoryImpl(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // Casting the SelsaNixRepository singleton to its implementation makes LockerRepository the
    // same instance; if that binding ever returned another class, this lookup would fail with
    // ClassCastException.
    single<lockers.LockerRepository> { get<SelsaNixRepository>() as SelsaNixRepositoryImpl }
    // Same cast as the lockers binding: SettingsStore and User resolve to the one
    // SelsaNixRepositoryImpl, so state held there is shared by every role.
    single<com.quarolia.selsanix.operations.jobs.SettingsStore> { get<SelsaNixRepository>() as SelsaNixRepositoryImpl }
    single<com.quarolia.selsanix.operations.jobs.User> { get<SelsaNixRepository>() as SelsaNixRepositoryImpl }
}
