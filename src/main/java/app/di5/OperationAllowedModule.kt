/*
 * Builds an OperationExecutorImpl from the WorkManager, a FeatureToggleManager and an
 * OperationAllowedUseCase, each requested from p1.a by class. They are passed by parameter name,
 * so reordering the arguments does not change which value goes where.
 */
package app.di5

import androidx.work.WorkManager
import locker.crypto.OperationExecutorImpl
import com.quarolia.domain.interfaces.FeatureToggleManager
import com.quarolia.domain.usecase.sync.OperationAllowedUseCase
import bh.a
import bh.b_2
import Yg.a_2
import kotlin.jvm.functions.Function2

class OperationAllowedModule : Function2<b_2, a_2, OperationExecutorImpl> {
  public override fun invoke(p1: b_2, p2: a_2): OperationExecutorImpl =
      OperationExecutorImpl(workManager = p1.a(null, null,
      WorkManager::class), featureToggleManager =
      p1.a(null, null, FeatureToggleManager::class),
      operationAllowedUseCase = p1.a(null, null,
      OperationAllowedUseCase::class))

  public companion object {
    public val instance: OperationAllowedModule = OperationAllowedModule()
  }
}
