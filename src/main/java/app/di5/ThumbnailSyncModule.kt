/*
 * Builds icons.download.IconsDownloader, imported here as IconsDownloaderImpl, from the thumbnail
 * repository, the file transfer API, the sync repository and the log helper. CloudUploadModule
 * requests this same class from p1.a.
 */
package app.di5

import icons.download.IconsDownloader as IconsDownloaderImpl
import app.remote.api.FileTransferApi
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.repository.IconsThumbnailRepository
import com.quarolia.domain.repository.SyncRepository
import bh.a
import bh.b_2
import Yg.a_2
import kotlin.jvm.functions.Function2

class ThumbnailSyncModule : Function2<b_2, a_2, IconsDownloaderImpl> {
  /**
   * These arguments are positional, so their order must match the constructor's parameter order.
   */
  public override fun invoke(p1: b_2, p2: a_2): IconsDownloaderImpl = IconsDownloaderImpl(p1.a(null, null,
      IconsThumbnailRepository::class),
      p1.a(null, null, FileTransferApi::class),
      p1.a(null, null,
      SyncRepository::class), p1.a(null, null,
      LogHelper::class))

  public companion object {
    public val instance: ThumbnailSyncModule = ThumbnailSyncModule()
  }
}
