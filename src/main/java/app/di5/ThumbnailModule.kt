/*
 * Builds a new FolderNavigationRepositoryImpl on each invoke from an IconsThumbnailRepository and
 * a FeatureToggleManager, both requested through p1.a with null first and second arguments.
 */
package app.di5

import folder.navigation.FolderNavigationRepositoryImpl
import bh.a
import bh.b_2
import Yg.a_2
import com.quarolia.domain.interfaces.FeatureToggleManager
import com.quarolia.domain.repository.IconsThumbnailRepository
import kotlin.jvm.functions.Function2

class ThumbnailModule : Function2<b_2, a_2, FolderNavigationRepositoryImpl> {
  public override fun invoke(p1: b_2, p2: a_2): FolderNavigationRepositoryImpl =
      FolderNavigationRepositoryImpl(iconsThumbnailRepository =
      p1.a(null, null, IconsThumbnailRepository::class),
      featureToggleManager = p1.a(null, null,
      FeatureToggleManager::class))

  public companion object {
    public val instance: ThumbnailModule = ThumbnailModule()
  }
}
