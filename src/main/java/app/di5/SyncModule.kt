/*
 * Builds a SyncRepositoryImpl from a CryptoUtils and an IdentityRepository obtained through p1.a,
 * and the CryptoUtils lookup fills the parameter named cryptoUtilsCompat.
 */
package app.di5

import sync.SyncRepositoryImpl
import locker.crypto.CryptoUtils
import com.quarolia.domain.repository.IdentityRepository
import bh.b_2
import Yg.a_2
import kotlin.jvm.functions.Function2

class SyncModule : Function2<b_2, a_2, SyncRepositoryImpl> {
  public override fun invoke(p1: b_2, p2: a_2): SyncRepositoryImpl =
      SyncRepositoryImpl(cryptoUtilsCompat = p1.a(null, null,
      CryptoUtils::class), identityRepository = p1.a(null, null,
      IdentityRepository::class))

  public companion object {
    public val instance: SyncModule = SyncModule()
  }
}
