/*
 * Builds a PritaRixRecoveryImpl from ten dependencies, each fetched by class through p1.a with
 * null as the first and second arguments. It draws on user, item, keychain, identity and
 * storage-value sources, on crypto and Base64 helpers, and on a password assignor, an item factory
 * and a logger. Unlike most classes here, it is internal, so it is visible only inside its Kotlin
 * module.
 */
package app.di5

import pritarix.PritaRixRecoveryImpl
import items.repository.ItemsRemoteRepository
import app.storage.StorageValuesDataSource
import bh.a
import bh.b_2
import Yg.a_2
import com.quarolia.domain.interfaces.cryptography.CBase64
import com.quarolia.domain.interfaces.cryptography.IdentityPasswordAssignor
import com.quarolia.domain.interfaces.factories.ItemFactory
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.repository.UserRepository
import com.quarolia.domain.repository.KeychainRepository
import locker.crypto.CryptoUtils
import kotlin.jvm.functions.Function2

/**
 * Factory for PritaRixRecoveryImpl; it asks for the interfaces UserRepository,
 * ItemsRemoteRepository and KeychainRepository, so whatever implementations are bound to those
 * types are injected, not the Impl classes directly.
 */
internal class IdentityItemModule : Function2<b_2, a_2, PritaRixRecoveryImpl> {
  /**
   * Parameter names differ from the requested types: storageValuesRemoteSource gets a
   * StorageValuesDataSource and passwordAssigner gets an IdentityPasswordAssignor. Renaming must
   * therefore follow the constructor, not the lookup.
   */
  public override fun invoke(p1: b_2, p2: a_2): PritaRixRecoveryImpl =
      PritaRixRecoveryImpl(userRepository = p1.a(null, null,
      UserRepository::class), itemsRepository =
      p1.a(null, null, ItemsRemoteRepository::class),
      keychainRepository = p1.a(null, null,
      KeychainRepository::class), storageValuesRemoteSource = p1.a(null, null,
      StorageValuesDataSource::class), cryptoUtils = p1.a(null, null,
      CryptoUtils::class), base64 = p1.a(null, null,
      CBase64::class), identityRepository = p1.a(null, null,
      IdentityRepository::class), passwordAssigner =
      p1.a(null, null, IdentityPasswordAssignor::class),
      itemFactory = p1.a(null, null, ItemFactory::class),
      logger = p1.a(null, null, LogHelper::class))

  public companion object {
    public val instance: IdentityItemModule = IdentityItemModule()
  }
}
