/*
 * Koin definition that wraps the MetadataDataSource resolved from the scope in a
 * MetadataInfoRepositoryImpl, so that data source must be registered too.
 */
package app.sync.di

import app.sync.metadata.MetadataDataSource
import app.sync.metadata.MetadataInfoRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SyncMetadataRepositoryDefinition : Function2<Scope, ParametersHolder, MetadataInfoRepositoryImpl> {
  override fun invoke(p1: Scope, p2: ParametersHolder) = MetadataInfoRepositoryImpl(p1.get<MetadataDataSource>())
}
