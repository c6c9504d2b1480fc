/*
 * Builds a V3HandlerImpl from a CBase64 and a UserRepository, each requested from p1.a by class. A
 * new handler is made on every invoke, while instance stays one shared object.
 */
package app.di5

import app.sync.v3.V3HandlerImpl
import bh.b_2
import Yg.a_2
import com.quarolia.domain.interfaces.cryptography.CBase64
import com.quarolia.domain.repository.UserRepository
import kotlin.jvm.functions.Function2

class CryptoUserModule : Function2<b_2, a_2, V3HandlerImpl> {
  public override fun invoke(p1: b_2, p2: a_2): V3HandlerImpl = V3HandlerImpl(base64
      = p1.a(null, null, CBase64::class), userRepository =
      p1.a(null, null, UserRepository::class))

  public companion object {
    public val instance: CryptoUserModule = CryptoUserModule()
  }
}
