/*
 * Builds an ItemsCache from a CBase64 and a CryptoUtils, each taken from p1.a by class, with null
 * as the first two arguments of both calls.
 */
package app.di5

import itemscache.ItemsCache
import locker.crypto.CryptoUtils
import com.quarolia.domain.interfaces.cryptography.CBase64
import bh.b_2
import Yg.a_2
import kotlin.jvm.functions.Function2

class Base64Module : Function2<b_2, a_2, ItemsCache> {
  public override fun invoke(p1: b_2, p2: a_2): ItemsCache = ItemsCache(base64 = p1.a(null, null, CBase64::class), cryptoUtils = p1.a(null, null, CryptoUtils::class))

  public companion object {
    public val instance: Base64Module = Base64Module()
  }
}
