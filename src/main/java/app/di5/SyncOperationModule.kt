/*
 * Builds an OperationNotifierImpl from five dependencies taken from p1.a by class: the operation
 * repository, Android's NotificationManager, a sync state listener, a feature toggle manager and
 * an operations notification manager.
 */
package app.di5

import android.app.NotificationManager
import core.OperationNotifierImpl
import com.quarolia.domain.interfaces.FeatureToggleManager
import com.quarolia.domain.interfaces.OperationsNotificationManager
import com.quarolia.domain.interfaces.SyncStateListener
import com.quarolia.domain.repository.SelsaNixOperationRepository
import bh.a
import bh.b_2
import Yg.a_2
import kotlin.jvm.functions.Function2

class SyncOperationModule : Function2<b_2, a_2, OperationNotifierImpl> {
  /**
   * The platform NotificationManager and the domain OperationsNotificationManager are separate
   * lookups and go to separate parameters, and syncOperationRepository receives a
   * SelsaNixOperationRepository.
   */
  public override fun invoke(p1: b_2, p2: a_2): OperationNotifierImpl =
      OperationNotifierImpl(syncOperationRepository = p1.a(null,
      null, SelsaNixOperationRepository::class), notificationManager =
      p1.a(null, null, NotificationManager::class),
      syncStateListener = p1.a(null, null,
      SyncStateListener::class), featureToggleManager =
      p1.a(null, null, FeatureToggleManager::class),
      operationsNotificationManager = p1.a(null, null,
      OperationsNotificationManager::class))

  public companion object {
    public val instance: SyncOperationModule = SyncOperationModule()
  }
}
