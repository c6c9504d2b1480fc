/*
 * Builds a FileEventTrackerImpl on each invoke, taking its analytics and its log helper from p1.a,
 * with one call per dependency and the wanted class as the third argument.
 */
package app.di5

import sync.tree.FileEventTrackerImpl
import com.quarolia.domain.analytics.interfaces.FileManagementAnalytics
import com.quarolia.domain.interfaces.logs.LogHelper
import bh.b_2
import Yg.a_2
import kotlin.jvm.functions.Function2

class AlriVelModule : Function2<b_2, a_2, FileEventTrackerImpl> {
  public override fun invoke(p1: b_2, p2: a_2): FileEventTrackerImpl =
      FileEventTrackerImpl(fileManagementAnalytics = p1.a(null, null,
      FileManagementAnalytics::class), logHelper = p1.a(null,
      null, LogHelper::class))

  public companion object {
    // This is one shared module object, but every invoke still constructs a fresh tracker.
    public val instance: AlriVelModule = AlriVelModule()
  }
}
