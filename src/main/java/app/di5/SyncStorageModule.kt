/*
 * Builds the class imported from app.storage.StorageValuesRepositoryImpl under the alias
 * SyncStorageRepository, giving it the StorageValuesDataSource from p1.a as its dataSource.
 */
package app.di5

import app.storage.StorageValuesDataSource
import app.storage.StorageValuesRepositoryImpl as SyncStorageRepository
import bh.a
import bh.b_2
import Yg.a_2
import kotlin.jvm.functions.Function2

class SyncStorageModule : Function2<b_2, a_2, SyncStorageRepository> {
  public override fun invoke(p1: b_2, p2: a_2): SyncStorageRepository =
      SyncStorageRepository(dataSource = p1.a(null, null,
      StorageValuesDataSource::class))

  public companion object {
    public val instance: SyncStorageModule = SyncStorageModule()
  }
}
