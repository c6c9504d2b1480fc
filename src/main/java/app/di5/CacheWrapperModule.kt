/*
 * Builds a new CacheWrapper on each invoke around the IconThumbnailRepository that p1.a returns
 * for that class.
 */
package app.di5

import cache.CacheWrapper
import Yg.a_2
import bh.b_2
import icons.IconThumbnailRepository
import kotlin.jvm.functions.Function2

class CacheWrapperModule : Function2<b_2, a_2, CacheWrapper> {
  public override fun invoke(p1: b_2, p2: a_2): CacheWrapper = CacheWrapper(iconThumbnailRepository = p1.a(null, null, IconThumbnailRepository::class))

  public companion object {
    public val instance: CacheWrapperModule = CacheWrapperModule()
  }
}
