/*
 * Assembles an ItemRepositoryHandlerImpl from seven dependencies fetched through p1.a: the remote
 * items repository, the identity repository, the lockers remote source, the sync data source,
 * crypto utilities, the Base64 codec and the API client.
 */
package app.di5

import itemhandler.ItemRepositoryHandlerImpl
import app.lockers.remote.LockersRemoteDataSource
import items.repository.ItemsRemoteRepository
import syncdata.SyncDataSource
import api.ApiClient
import locker.crypto.CryptoUtils
import bh.b_2
import Yg.a_2
import com.quarolia.domain.interfaces.cryptography.CBase64
import com.quarolia.domain.repository.IdentityRepository
import kotlin.jvm.functions.Function2

class IdentityBundleModule : Function2<b_2, a_2, ItemRepositoryHandlerImpl> {
  /**
   * All seven lookups pass null for their first two arguments and run in the written order, so an
   * exception from one stops the rest and no handler is returned.
   */
  public override fun invoke(p1: b_2, p2: a_2): ItemRepositoryHandlerImpl =
      ItemRepositoryHandlerImpl(remoteRepository = p1.a(null, null,
      ItemsRemoteRepository::class), identityRepository = p1.a(null,
      null, IdentityRepository::class), lockersRemoteDataSource =
      p1.a(null, null, LockersRemoteDataSource::class),
      syncDataSource = p1.a(null, null,
      SyncDataSource::class), cryptoUtils = p1.a(null, null,
      CryptoUtils::class), base64 = p1.a(null, null,
      CBase64::class), apiClient = p1.a(null, null,
      ApiClient::class))

  public companion object {
    public val instance: IdentityBundleModule = IdentityBundleModule()
  }
}
