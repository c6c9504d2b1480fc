/*
 * Makes a new KeychainRepositoryImpl on each invoke, looking up RemoteKeychainSource first and
 * IdentityRecoveryAssignor second through p1.a, both with null first and second arguments. The
 * class is internal, so code outside its Kotlin module cannot reach it.
 */
package app.di5

import keychain.remote.RemoteKeychainSource
import app.keychain.data.KeychainRepositoryImpl
import bh.a
import bh.b_2
import Yg.a_2
import com.quarolia.domain.interfaces.cryptography.IdentityRecoveryAssignor
import kotlin.jvm.functions.Function2

/**
 * Builds KeychainRepositoryImpl from the remote keychain source and an IdentityRecoveryAssignor.
 */
internal class IdentityRecoveryModule : Function2<b_2, a_2, KeychainRepositoryImpl> {
  public override fun invoke(p1: b_2, p2: a_2): KeychainRepositoryImpl =
      KeychainRepositoryImpl(remoteSource = p1.a(null, null,
      RemoteKeychainSource::class),
      recoveryAssignor = p1.a(null, null,
      IdentityRecoveryAssignor::class))

  public companion object {
    public val instance: IdentityRecoveryModule = IdentityRecoveryModule()
  }
}
