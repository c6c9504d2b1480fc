/*
 * Registers the sync layer with Koin. Each DAO-backed data source, and the repository built on it,
 * becomes a singleton bound to its interface type, and NewSyncViewModel is registered as a view
 * model.
 */
package app.sync.di

import app.sync.metadata.MetadataDataSource
import app.sync.metadata.SyncDataSource
import app.sync.metadata.ThumbnailUploadDataSource
import com.quarolia.domain.repository.MetadataInfoRepository
import com.quarolia.domain.repository.SyncRepository
import com.quarolia.domain.repository.ThumbnailUploadDataRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import sync.presentation.NewSyncViewModel

val syncModule = module {
  single<SyncDataSource>(
      definition = SyncDataSourceDefinition
  )
  single<SyncRepository>(
      definition = SyncRepositoryDefinition
  )
  // Bound only as MetadataDataSource, which SyncMetadataRepositoryDefinition resolves; a request
  // for the concrete class will not find this definition.
  single<MetadataDataSource>(
      definition = MetadataInfoRepositoryDefinition
  )
  single<MetadataInfoRepository>(
      definition = SyncMetadataRepositoryDefinition
  )
  single<ThumbnailUploadDataSource>(
      definition = ThumbnailUploadDataSourceDefinition
  )
  single<ThumbnailUploadDataRepository>(
      definition = ThumbnailUploadDataRepositoryDefinition
  )
  viewModel<NewSyncViewModel>(
    definition = SyncViewModelDefinition
  )
}
