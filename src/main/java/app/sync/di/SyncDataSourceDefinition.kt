/*
 * Koin definition that creates a SyncDataSourceImpl over the SyncDataDao from the scope;
 * parameters passed at resolution are not used.
 */
package app.sync.di

import app.sync.metadata.SyncDataSourceImpl
import com.quarolia.domain.dao.SyncDataDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SyncDataSourceDefinition : Function2<Scope, ParametersHolder, SyncDataSourceImpl> {
  override fun invoke(p1: Scope, p2: ParametersHolder) = SyncDataSourceImpl(p1.get<SyncDataDao>())
}
