/*
 * Koin definition that builds a ThumbnailUploadDataDaoSource over the ThumbnailUploadDataDao from
 * the scope, giving the repository its DAO-backed source.
 */
package app.sync.di

import app.sync.metadata.ThumbnailUploadDataDaoSource
import com.quarolia.domain.dao.ThumbnailUploadDataDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ThumbnailUploadDataSourceDefinition :
    Function2<Scope, ParametersHolder, ThumbnailUploadDataDaoSource> {
    override fun invoke(p1: Scope, p2: ParametersHolder) =
        ThumbnailUploadDataDaoSource(p1.get<ThumbnailUploadDataDao>())
}
