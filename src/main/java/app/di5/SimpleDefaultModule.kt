/*
 * Returns a new SystemTimestampProvider on every invoke and takes nothing from p1 or p2, since the
 * provider's constructor is called with no arguments.
 */
package app.di5

import sync.tree.SystemTimestampProvider
import bh.b_2
import Yg.a_2
import kotlin.jvm.functions.Function2

class SimpleDefaultModule : Function2<b_2, a_2, SystemTimestampProvider> {
  public override fun invoke(p1: b_2, p2: a_2): SystemTimestampProvider =
      SystemTimestampProvider()

  public companion object {
    public val instance: SimpleDefaultModule = SimpleDefaultModule()
  }
}
