/*
 * Gathers the navigation bindings into one Koin module. Each entry maps a domain navigation
 * interface, or AppNavigator, to a definition object that builds the instance when the container
 * is first asked for it. Callers request the interface type through Koin's get or inject, so the
 * concrete class stays behind its definition object. The module creates nothing until it is loaded
 * into Koin at startup. Thirty-one types are held as singletons and one is built anew on each
 * request.
 */
package app.di6

import com.quarolia.domain.interfaces.navigation.BiometricsNavigation
import com.quarolia.domain.interfaces.navigation.CreateMasterPasswordNavigation
import com.quarolia.domain.interfaces.navigation.FinishSettingAccountNavigation
import com.quarolia.domain.interfaces.navigation.FromMigrationNavigation
import com.quarolia.domain.interfaces.navigation.GenerateRecoveryKeyNavigation
import com.quarolia.domain.interfaces.navigation.GroupMembersListNavigation
import com.quarolia.domain.interfaces.navigation.GroupNavigation
import com.quarolia.domain.interfaces.navigation.GroupsMvpNavigation
import com.quarolia.domain.interfaces.navigation.IdentityNavigation
import com.quarolia.domain.interfaces.navigation.InfoActionNavigation
import com.quarolia.domain.interfaces.navigation.LockNavigation
import com.quarolia.domain.interfaces.navigation.LockerActionNavigation
import com.quarolia.domain.interfaces.navigation.LoginNavigation
import com.quarolia.domain.interfaces.navigation.MyLockersNavigation
import com.quarolia.domain.interfaces.navigation.NotificationsNavigation
import com.quarolia.domain.interfaces.navigation.OrganizationInvitationNavigation
import com.quarolia.domain.interfaces.navigation.PreviewItemNavigation
import com.quarolia.domain.interfaces.navigation.PreviewNavigation
import com.quarolia.domain.interfaces.navigation.RequestFilesNavigation
import com.quarolia.domain.interfaces.navigation.ResetMasterPasswordNavigation
import com.quarolia.domain.interfaces.navigation.ResetNewMasterPasswordNavigation
import com.quarolia.domain.interfaces.navigation.ResetRecoveryKeyNavigation
import com.quarolia.domain.interfaces.navigation.SearchNavigation
import com.quarolia.domain.interfaces.navigation.SettingsNavigation
import com.quarolia.domain.interfaces.navigation.ShareCopyViaLinkNavigation
import com.quarolia.domain.interfaces.navigation.SharedLockersNavigation
import com.quarolia.domain.interfaces.navigation.SharedNavigation
import com.quarolia.domain.interfaces.navigation.SpecialOfferNavigation
import com.quarolia.domain.interfaces.navigation.SplashNavigation
import com.quarolia.domain.interfaces.navigation.SyncNavigation
import com.quarolia.domain.interfaces.navigation.TrashNavigation
import navigation.AppNavigator
import org.koin.dsl.module

/**
 * Exposes the module as a property so startup code can load it by reference; reading appModule
 * only records the declarations and builds no navigation object.
 */
object DomainModules {
    /**
     * A definition object fits the definition parameter because Kotlin treats Function2<Scope,
     * ParametersHolder, T> and Scope.(ParametersHolder) -> T as the same function type.
     */
    val appModule = module {
        // The type argument is the lookup key: the built object is registered under AppNavigator
        // only, so a request for its concrete class finds nothing unless that class is bound
        // somewhere else.
        single<AppNavigator>(definition = AppNavigatorDefinition)
        // A single keeps one instance for the life of the container and hands that same instance
        // to every caller, so any state a navigation object holds is shared by all screens that
        // inject it.
        single<CreateMasterPasswordNavigation>(definition = CreateMasterPasswordDefinition)
        single<FinishSettingAccountNavigation>(definition = FinishSettingAccountDefinition)
        single<GenerateRecoveryKeyNavigation>(definition = GenerateRecoveryKeyDefinition)
        single<MyLockersNavigation>(definition = MyLockersDefinition)
        single<SyncNavigation>(definition = SyncDefinition)
        single<TrashNavigation>(definition = TrashDefinition)
        single<InfoActionNavigation>(definition = InfoActionDefinition)
        single<LockerActionNavigation>(definition = LockerActionDefinition)
        single<LockNavigation>(definition = LockDefinition)
        single<FromMigrationNavigation>(definition = FromMigrationDefinition)
        single<OrganizationInvitationNavigation>(definition = OrganizationInvitationDefinition)
        single<PreviewItemNavigation>(definition = PreviewItemDefinition)
        single<PreviewNavigation>(definition = PreviewDefinition)
        single<ResetMasterPasswordNavigation>(definition = ResetMasterPasswordDefinition)
        single<ResetNewMasterPasswordNavigation>(definition = ResetNewMasterPasswordDefinition)
        single<ResetRecoveryKeyNavigation>(definition = ResetRecoveryKeyDefinition)
        single<SearchNavigation>(definition = SearchDefinition)
        single<SettingsNavigation>(definition = SettingsDefinition)
        single<SpecialOfferNavigation>(definition = SpecialOfferDefinition)
        single<SplashNavigation>(definition = SplashDefinition)
        single<ShareCopyViaLinkNavigation>(definition = ShareCopyViaLinkDefinition)
        single<SharedLockersNavigation>(definition = SharedLockersDefinition)
        single<NotificationsNavigation>(definition = NotificationsDefinition)
        single<BiometricsNavigation>(definition = BiometricsDefinition)
        single<IdentityNavigation>(definition = IdentityDefinition)
        single<RequestFilesNavigation>(definition = RequestFilesDefinition)
        single<SharedNavigation>(definition = SharedDefinition)
        single<GroupsMvpNavigation>(definition = GroupsMvpDefinition)
        single<GroupNavigation>(definition = GroupDefinition)
        single<GroupMembersListNavigation>(definition = GroupMembersListDefinition)
        // LoginNavigation is the only factory here: every get runs LoginDefinition again and
        // returns a fresh instance, so nothing it holds carries over between requests, unlike the
        // singletons above.
        factory<LoginNavigation>(definition = LoginDefinition)
    }
}
