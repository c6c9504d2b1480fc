/*
 * Builds a LockerItemsUpdater from an item factory, the remote items repository, the identity
 * repository, an item repository handler and crypto utilities, each obtained from p1.a by class.
 */
package app.di5

import sync.tree.LockerItemsUpdater
import items.repository.ItemsRemoteRepository
import itemhandler.ItemRepositoryHandler
import locker.crypto.CryptoUtils
import bh.b_2
import Yg.a_2
import com.quarolia.domain.interfaces.factories.ItemFactory
import com.quarolia.domain.repository.IdentityRepository
import kotlin.jvm.functions.Function2

class ItemIdentityModule : Function2<b_2, a_2, LockerItemsUpdater> {
  /**
   * The handler is requested as the ItemRepositoryHandler type, not as the
   * ItemRepositoryHandlerImpl that IdentityBundleModule constructs.
   */
  public override fun invoke(p1: b_2, p2: a_2): LockerItemsUpdater =
      LockerItemsUpdater(itemFactory = p1.a(null, null,
      ItemFactory::class),
      itemsRemoteRepository = p1.a(null, null,
      ItemsRemoteRepository::class), identityRepository = p1.a(null,
      null, IdentityRepository::class), itemRepositoryHandler = p1.a(null,
      null, ItemRepositoryHandler::class), cryptoUtils =
      p1.a(null, null, CryptoUtils::class))

  public companion object {
    public val instance: ItemIdentityModule = ItemIdentityModule()
  }
}
