/*
 * Listens for broadcasts that carry a parcelled Message under "MQTT_MESSAGE_DATA" and handles them
 * off the main thread on the given dispatcher. For an identity-update event it reads the local and
 * remote identity through the two use cases and, unless it stops early, switches to
 * updateDispatcher to send the user to the lock screen. Events of any type that reach the end are
 * logged by type name.
 */
package quanevik

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import broadcast.goAsync
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.interfaces.navigation.IdentityNavigation
import com.quarolia.domain.model.notifications.EventType
import com.quarolia.domain.model.notifications.Message
import com.quarolia.domain.usecase.identity.GetLocalIdentityUseCase
import com.quarolia.domain.usecase.identity.GetRemoteIdentityUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

class IdentityBroadcastReceiver(
    val context: Context,
    private val dispatcher: CoroutineDispatcher,
    private val updateDispatcher: CoroutineDispatcher,
    private val getLocalIdentityUseCase: GetLocalIdentityUseCase,
    private val getRemoteIdentityUseCase: GetRemoteIdentityUseCase,
    private val navigation: IdentityNavigation,
    private val logger: LogHelper,
) : BroadcastReceiver() {
    lateinit var broadcastManager: Z1.a_2
    var isRegistered: Boolean = false

    override fun onReceive(ctx: Context?, intent: Intent?) {
        // Each broadcast gets its own new scope, and every return@goAsync below leaves only this
        // block.
        goAsync(CoroutineScope(SupervisorJob()), dispatcher) {
            val message: Message =
                intent?.getParcelableExtra("MQTT_MESSAGE_DATA") ?: return@goAsync
            val event = message.data?.event ?: return@goAsync
            when (event.type) {
                EventType.IDENTITY_UPDATE -> {
                    val remoteIdentityId = event.attributes?.identityId
                    val localIdentityId = getLocalIdentityUseCase()
                    val currentIdentity = getRemoteIdentityUseCase()
                    // Nothing to do when no identity is given or the identity did not change
                    if (remoteIdentityId.isNullOrEmpty() || currentIdentity == localIdentityId) {
                        return@goAsync
                    }
                    // Only the navigation call runs on updateDispatcher; the identity lookups
                    // above stay on dispatcher.
                    withContext(updateDispatcher) {
                        navigation.navigateToLockScreen()
                    }
                }
                else -> Unit
            }
            // Skipped whenever the identity branch returns early, so logged events are either
            // non-identity types or identity updates that led to navigation.
            logger.i("[Identity] Notification received: ${event.type?.name}")
        }
    }
}
