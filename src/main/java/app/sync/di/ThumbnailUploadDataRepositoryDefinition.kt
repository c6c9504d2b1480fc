/*
 * Koin definition that creates a ThumbnailUploadDataRepositoryImpl from the
 * ThumbnailUploadDataSource resolved from the scope; the passed parameters are not read.
 */
package app.sync.di

import app.sync.metadata.ThumbnailUploadDataRepositoryImpl
import app.sync.metadata.ThumbnailUploadDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ThumbnailUploadDataRepositoryDefinition :
    Function2<Scope, ParametersHolder, ThumbnailUploadDataRepositoryImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder) =
        ThumbnailUploadDataRepositoryImpl(p1.get<ThumbnailUploadDataSource>())
}
