/*
 * Koin definition function that collects the collaborators of ValdaVikImpl and returns a new
 * instance. Resolving it pulls in the identity, items and notifications repositories, analytics,
 * an ApiClient, crash context and cryptography helpers, so each of these types needs a definition
 * reachable from the calling scope.
 */
package app.di5

import com.quarolia.domain.analytics.interfaces.RequestFilesAnalytics
import com.quarolia.domain.interfaces.cryptography.CBase64
import com.quarolia.domain.interfaces.factories.ItemFactory
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.repository.NotificationsRepository
import com.quarolia.domain.util.UUIDGeneratorImpl
import app.monitoring.CrashContext
import api.ApiClient
import locker.crypto.CryptoUtils
import app.valdavik.ValdaVikImpl
import items.repository.ItemsRemoteRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for ValdaVikImpl, built from ten scope lookups and one locally created
 * generator.
 */
object RequestFilesFactory : Function2<Scope, ParametersHolder, Any> {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        val identityRepository = scope.get<IdentityRepository>(null, null)
        val requestFilesAnalytics = scope.get<RequestFilesAnalytics>(null, null)
        val itemsRemoteRepository = scope.get<ItemsRemoteRepository>(null, null)
        val itemFactory = scope.get<ItemFactory>(null, null)
        val apiClient = scope.get<ApiClient>(null, null)
        val crashContext = scope.get<CrashContext>(null, null)
        val notificationsRepository = scope.get<NotificationsRepository>(null, null)
        // A fresh UUIDGeneratorImpl is built on every invocation instead of being resolved, so two
        // resolved ValdaVikImpl instances never share the same generator object.
        val uuidGenerator = UUIDGeneratorImpl()
        val base64 = scope.get<CBase64>(null, null)
        val cryptoUtils = scope.get<CryptoUtils>(null, null)
        val logHelper = scope.get<LogHelper>(null, null)
        // The eleven arguments are positional and follow a different order from the lookups.
        // itemsRemoteRepository leads and identityRepository is second, while
        // requestFilesAnalytics moves to seventh and uuidGenerator to eighth.
        return ValdaVikImpl(itemsRemoteRepository, identityRepository, notificationsRepository, itemFactory, apiClient, crashContext, requestFilesAnalytics, uuidGenerator, base64, cryptoUtils, logHelper)
    }
}
