/*
 * Registers the app's analytics bindings with Koin, pairing each domain analytics interface with a
 * concrete implementation. One FirebaseTracker, backed by AnalyticsRepositoryImpl, is created once
 * per Koin container. Every analytics interface is declared as a factory, so each injection builds
 * a fresh wrapper. Each wrapper gets its single constructor argument through get(), which Koin
 * resolves by type from the loaded graph. Callers only load this module and inject the interfaces.
 */
package analytics.di

import analytics.BusinessInviteAnalyticsImpl
import analytics.BusinessPanelAnalyticsImpl
import analytics.FileManagementAnalyticsImpl
import analytics.GeneralAnalyticsImpl
import analytics.LockerShareAnalyticsImpl
import analytics.ManageSettingsAnalyticsImpl
import analytics.MigrationAnalyticsImpl
import analytics.SubscriptionsAnalyticsImpl
import analytics.UserOnBoardingAnalyticsImpl
import analytics.B2BStatusTracker
import analytics.GroupsTracker
import com.quarolia.domain.analytics.interfaces.B2BStatusAnalytics
import com.quarolia.domain.analytics.interfaces.BusinessInviteAnalytics
import com.quarolia.domain.analytics.interfaces.BusinessPanelAnalytics
import com.quarolia.domain.analytics.interfaces.ContentManagementAnalytics
import com.quarolia.domain.analytics.interfaces.FileManagementAnalytics
import com.quarolia.domain.analytics.interfaces.GeneralAnalytics
import com.quarolia.domain.analytics.interfaces.GroupsAnalytics
import com.quarolia.domain.analytics.interfaces.LockerShareAnalytics
import com.quarolia.domain.analytics.interfaces.ManageSettingsAnalytics
import com.quarolia.domain.analytics.interfaces.MigrationAnalytics
import com.quarolia.domain.analytics.interfaces.NewOnboardingModalAnalytics
import com.quarolia.domain.analytics.interfaces.RequestFileModalAnalytics
import com.quarolia.domain.analytics.interfaces.RequestFilesAnalytics
import com.quarolia.domain.analytics.interfaces.ShareCopyAnalytics
import com.quarolia.domain.analytics.interfaces.SelreMexPermissionsAnalytics
import com.quarolia.domain.analytics.interfaces.SubscriptionsAnalytics
import com.quarolia.domain.analytics.interfaces.UserOnBoardingAnalytics
import app.analytics.FirebaseContentManagementAnalytics
import onboarding.NewOnboardingModalAnalyticsImpl
import org.koin.core.module.Module
import org.koin.dsl.module
import alrivel.FirebaseRequestFileModalAnalytics
import app.analytics.tracking.FirebaseRequestFilesAnalytics
import app.analytics.tracking.FirebaseShareCopyAnalytics
import app.analytics.tracking.FirebaseSelreMexPermissionsAnalytics
import tracking.AnalyticsRepositoryImpl
import tracking.FirebaseTracker

/**
 * Order inside this block does not matter, because Koin resolves definitions lazily when they are
 * first requested, so a factory may come before or after the tracker it depends on.
 */
val analyticsModule: Module = module {
    // One tracker shared by every analytics implementation below
    single<FirebaseTracker> { AnalyticsRepositoryImpl() }
    // Each get() below takes its type from the constructor parameter. If no definition for that
    // type is loaded, Koin throws when the interface is first injected, not when the module loads.
    factory<BusinessInviteAnalytics> { BusinessInviteAnalyticsImpl(get()) }
    factory<BusinessPanelAnalytics> { BusinessPanelAnalyticsImpl(get()) }
    factory<FileManagementAnalytics> { FileManagementAnalyticsImpl(get()) }
    factory<B2BStatusAnalytics> { B2BStatusTracker(get()) }
    factory<GroupsAnalytics> { GroupsTracker(get()) }
    factory<GeneralAnalytics> { GeneralAnalyticsImpl(get()) }
    factory<LockerShareAnalytics> { LockerShareAnalyticsImpl(get()) }
    factory<ManageSettingsAnalytics> { ManageSettingsAnalyticsImpl(get()) }
    factory<SubscriptionsAnalytics> { SubscriptionsAnalyticsImpl(get()) }
    factory<UserOnBoardingAnalytics> { UserOnBoardingAnalyticsImpl(get()) }
    factory<MigrationAnalytics> { MigrationAnalyticsImpl(get()) }
    // These bindings use Firebase-named classes from other packages but are wired the same way,
    // with one dependency resolved by get().
    factory<ContentManagementAnalytics> { FirebaseContentManagementAnalytics(get()) }
    factory<RequestFileModalAnalytics> { FirebaseRequestFileModalAnalytics(get()) }
    factory<NewOnboardingModalAnalytics> { NewOnboardingModalAnalyticsImpl(get()) }
    factory<ShareCopyAnalytics> { FirebaseShareCopyAnalytics(get()) }
    factory<SelreMexPermissionsAnalytics> { FirebaseSelreMexPermissionsAnalytics(get()) }
    factory<RequestFilesAnalytics> { FirebaseRequestFilesAnalytics(get()) }
}
