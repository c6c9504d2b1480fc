/*
 * Builds a UserRepositoryImpl, the widest factory in this package, from fourteen dependencies
 * fetched through p1.a by class. They span remote and local user data, file watching, preferences,
 * thumbnails, notifications, sync operations, sync data, feature toggles, identity, biometrics,
 * logging, the camera cache and local items. Every call passes null for the first two arguments,
 * and a fresh repository is built on each invoke.
 */
package app.di5

import bh.b_2
import files.FileWatcher
import Yg.a_2
import com.quarolia.domain.interfaces.FeatureToggleManager
import com.quarolia.domain.interfaces.Preferences
import com.quarolia.domain.interfaces.biometric.AndroidBiometricManager
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.repository.CameraCacheRepository
import com.quarolia.domain.repository.IconsThumbnailRepository
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.repository.ItemsLocalRepository
import com.quarolia.domain.repository.SelsaNixOperationRepository
import com.quarolia.domain.repository.NotificationsRepository
import com.quarolia.domain.repository.SyncRepository
import user.UserRepositoryImpl
import user.datasource.UserRemoteDataSource
import user.local.UserLocalDataSource
import kotlin.jvm.functions.Function2

class LocalDataBundleModule : Function2<b_2, a_2, UserRepositoryImpl> {
  /**
   * Several parameter names differ from their types: thumbnailRepository takes
   * IconsThumbnailRepository, syncOperationRepository takes SelsaNixOperationRepository and
   * logRepository takes LogHelper. Arguments are evaluated in the written order, so a failing
   * lookup stops the rest.
   */
  public override fun invoke(p1: b_2, p2: a_2): UserRepositoryImpl = UserRepositoryImpl(userRemoteDataSource = p1.a(null, null, UserRemoteDataSource::class),
      fileWatcher = p1.a(null, null, FileWatcher::class),
      preferences = p1.a(null, null, Preferences::class),
      thumbnailRepository =
      p1.a(null, null, IconsThumbnailRepository::class),
      userLocalDataSource = p1.a(null, null,
      UserLocalDataSource::class),
      notificationsRepository = p1.a(null, null,
      NotificationsRepository::class), syncOperationRepository =
      p1.a(null, null, SelsaNixOperationRepository::class),
      syncRepository = p1.a(null, null, SyncRepository::class),
      featureToggleManager = p1.a(null, null,
      FeatureToggleManager::class), identityRepository = p1.a(null, null,
      IdentityRepository::class), androidBiometricManager =
      p1.a(null, null, AndroidBiometricManager::class),
      logRepository = p1.a(null, null, LogHelper::class),
      cameraCacheRepository = p1.a(null, null,
      CameraCacheRepository::class), itemsLocalRepository =
      p1.a(null, null, ItemsLocalRepository::class))

  public companion object {
    public val instance: LocalDataBundleModule = LocalDataBundleModule()
  }
}
