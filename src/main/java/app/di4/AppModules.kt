/*
 * Declares two Koin modules that bind the share, link, roles and request-files interfaces to
 * definition values kept in separate files, each invoked with the caller's parameters. Koin
 * resolves bindings lazily on first get, so declaration order inside a module doesn't matter.
 * Every dependency that a definition fetches must still be resolvable in the same container by
 * then, or get throws.
 */
package app.di4

import app.share.adduser.ShareAddUserViewModel
import app.share.adduser.ShareViewModel
import app.share.ShareCopyViaLinkViewModel
import app.share.SelreMexViaLinkViewModel
import app.share.link.ShareCopyViaLinkRequestFactory
import app.share.listener.ShareUpdateBroadcastReceiver
import app.share.roles.RoleRequestFactory
import com.quarolia.domain.interfaces.links.LinkObserver
import com.quarolia.domain.interfaces.navigation.SelreMexNavigation
import com.quarolia.domain.interfaces.requestfiles.links.LinkGenerator
import com.quarolia.domain.repository.LinkRepository
import com.quarolia.domain.repository.RolesRepository
import com.quarolia.domain.repository.ShareRepository
import org.koin.core.module.Module
import org.koin.dsl.module
import requestfiles.RequestFilesViewModel
import navigation.AppNavigator
import share.datasource.LinkRemoteDataSource
import share.datasource.RolesRemoteDataSource
import share.datasource.ShareRemoteDataSource
import share.factory.ShareCreator
import share.remote.ShareApi
import share.viewmodel.coroutines.ManageShareViewModel
import share.viewmodel.coroutines.SelreMexViaEmailViewModel

/**
 * single bindings are built once per container and then shared; factory bindings build a fresh
 * instance on every resolution, which is why each view model here is a factory.
 */
val repositoryModule: Module = module {
    single<ShareApi> { ScopeServiceDefinition(it) }
    single<ShareRemoteDataSource> { RepositoryProviderDefinition(it) }
    single<RolesRemoteDataSource> { AlternateRepositoryDefinition(it) }
    // LinkRemoteDataSource is a factory, yet LinkRepositoryDefinition fetches it only once while
    // building the single LinkRepository, so that repository keeps one instance for its lifetime.
    factory<LinkRemoteDataSource> { RepositoryFactoryDefinition(it) }
    single<RolesRepository> { IdentityDefinition(it) }
    single<RoleRequestFactory> { IdentityCypherDefinition(it) }
    single<LinkRepository> { LinkRepositoryDefinition(it) }
    single<ShareRepository> { ShareRepositoryDefinition(it) }
    single<ShareCreator> { ShareCryptoDefinition(it) }
    single<ShareCopyViaLinkRequestFactory> { LinkItemProviderDefinition(it) }
    single<ShareUpdateBroadcastReceiver> { ContextLoggerDefinition(it) }
    factory<ShareAddUserViewModel> {
        EmptyViewModelDefinition(it)
    }
    factory<ShareCopyViaLinkViewModel> { SharedCopyDeleteLinkViewModelDefinition(it) }
    factory<ManageShareViewModel> { SessionViewModelDefinition(it) }
    factory<ShareViewModel> {
        ShareViewModelDefinition(it)
    }
    factory<SelreMexViaLinkViewModel> {
        SelreMexDeleteLinkViewModelDefinition(it)
    }
    factory<RequestFilesViewModel> {
        RequestFilesViewModelDefinition(it)
    }
    factory<SelreMexViaEmailViewModel> {
        SelreMexPermissionViewModelDefinition(it)
    }

    factory<LinkGenerator> { BaseLinkUrlFactoryDefinition(it) }
    single<LinkObserver> { DefaultLinkDefinition(it) }
}

val navigationModule: Module = module {
    // AppNavigator is a single, so every consumer, including SelreMexNavigator, shares one
    // NavigationStore.
    single<AppNavigator> { NavigationStoreDefinition(it) }
    // SelreMexNavigationDefinition wraps the shared AppNavigator, so navigation through this
    // binding acts on that same single store.
    single<SelreMexNavigation> { SelreMexNavigationDefinition(it) }
}
