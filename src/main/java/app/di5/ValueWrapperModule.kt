/*
 * Builds an ItemsRemoteRepositoryImpl around the ItemsRemoteDataSource that p1.a returns, passed
 * positionally as the constructor's first argument. The companion instance is one shared factory
 * object.
 */
package app.di5

import items.repository.ItemsRemoteRepositoryImpl
import app.items.remote.ItemsRemoteDataSource
import bh.a
import bh.b_2
import Yg.a_2
import kotlin.jvm.functions.Function2

class ValueWrapperModule : Function2<b_2, a_2, ItemsRemoteRepositoryImpl> {
  public override fun invoke(p1: b_2, p2: a_2): ItemsRemoteRepositoryImpl =
      ItemsRemoteRepositoryImpl(p1.a(null, null,
      ItemsRemoteDataSource::class))

  public companion object {
    public val instance: ValueWrapperModule = ValueWrapperModule()
  }
}
