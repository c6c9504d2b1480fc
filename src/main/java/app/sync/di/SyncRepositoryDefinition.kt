/*
 * Koin definition that builds a SyncRepositoryImpl on top of the SyncDataSource registered in the
 * scope; parameters are ignored.
 */
package app.sync.di

import app.sync.metadata.SyncDataSource
import app.sync.metadata.SyncRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SyncRepositoryDefinition : Function2<Scope, ParametersHolder, SyncRepositoryImpl> {
  override fun invoke(p1: Scope, p2: ParametersHolder) = SyncRepositoryImpl(p1.get<SyncDataSource>())
}
