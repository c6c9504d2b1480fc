/*
 * Builds a TreeItemsHandlerImpl from ten dependencies taken from p1.a. They cover storage, key and
 * nonce generation, tree utilities and updates, timestamps, file event tracking, logging, icon
 * downloads, uploading and Base64.
 */
package app.di5

import icons.download.IconsDownloader
import upload.UploadApi
import sync.tree.TreeUpdater
import sync.tree.TimestampProvider
import sync.tree.FileEventTracker
import sync.tree.TreeItemsHandlerImpl
import tree.utils.TreeUtils
import bh.b_2
import Yg.a_2
import com.quarolia.domain.interfaces.cryptography.CBase64
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.repository.cloudstorage.CloudStorageRepository
import com.quarolia.domain.interfaces.cryptography.KeyNonceGenerator
import kotlin.jvm.functions.Function2

class CloudUploadModule : Function2<b_2, a_2, TreeItemsHandlerImpl> {
  /**
   * Only the UploadApi lookup passes Zg.b_2("uploaderV2") as its first argument. The other nine
   * lookups pass null there, and all ten pass null as the second argument.
   */
  public override fun invoke(p1: b_2, p2: a_2): TreeItemsHandlerImpl =
      TreeItemsHandlerImpl(storageRepository = p1.a(null, null,
      CloudStorageRepository::class), keyNonceGenerator = p1.a(null,
      null, KeyNonceGenerator::class), treeUtils = p1.a(null,
      null, TreeUtils::class), treeUpdater = p1.a(null, null,
      TreeUpdater::class), timestampProvider = p1.a(null, null,
      TimestampProvider::class), fileTracker = p1.a(null, null,
      FileEventTracker::class), logHelper = p1.a(null, null,
      LogHelper::class),
      iconsDownloader = p1.a(null, null,
      IconsDownloader::class),
      uploaderV2 = p1.a(Zg.b_2("uploaderV2"), null,
      UploadApi::class), base64 = p1.a(null, null,
      CBase64::class))

  public companion object {
    public val instance: CloudUploadModule = CloudUploadModule()
  }
}
