/*
 * Handles broadcast intents on a background dispatcher. When the new-transfers toggle is enabled
 * and the intent data matches the dismiss-sync action, it clears a sync notification using the id
 * and status read from the intent extras.
 */
package com.quarolia.common_utils.error

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import extensions.launchInScope
import kotlinx.coroutines.Dispatchers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.quarolia.domain.interfaces.FeatureToggle
import com.quarolia.domain.model.sync.SyncDataStatus
import com.quarolia.domain.usecase.sync.ClearSyncNotificationUseCase
import com.quarolia.domain.usecase.toggle.IsFeatureToggleEnabledUseCase

class NotificationBroadcastReceiver : BroadcastReceiver(), KoinComponent {

    private val scope = Dispatchers.Default
    /**
     * Koin's inject gives a Lazy, so each use case is resolved on its first value access inside
     * the coroutine rather than when the receiver is built.
     */
    private val featureToggleUseCaseLazy = inject<IsFeatureToggleEnabledUseCase>()
    private val clearSyncUseCaseLazy = inject<ClearSyncNotificationUseCase>()

    override fun onReceive(context: Context, intent: Intent?) {
        launchInScope(scope) {
            if (!featureToggleUseCaseLazy.value.invoke(FeatureToggle.NEW_TRANSFERS)) return@launchInScope

            // Only the "dismiss sync" action clears the sync notification
            if (intent != null && intent.dataString == "app://app.example/dismiss_sync") {
                // A missing id extra becomes an empty string, and a missing status extra falls
                // back to 0 before conversion.
                clearSyncUseCaseLazy.value.invoke(
                    intent.getStringExtra("dismissNotificationId") ?: "",
                    SyncDataStatus.getStatus(intent.getIntExtra("dismissStatus", 0))
                )
            }
        }
    }
}
