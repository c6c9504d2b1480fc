/*
 * Koin definition that builds a DaoMetadataDataSource around the MetadataInfoDao resolved from the
 * calling scope and ignores passed parameters.
 */
package app.sync.di

import app.sync.metadata.DaoMetadataDataSource
import com.quarolia.domain.dao.MetadataInfoDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MetadataInfoRepositoryDefinition :
    Function2<Scope, ParametersHolder, DaoMetadataDataSource> {
  override fun invoke(p1: Scope, p2: ParametersHolder) =
      DaoMetadataDataSource(p1.get<MetadataInfoDao>())
}
