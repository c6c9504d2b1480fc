/*
 * Builds the uploader imported from upload.CloudUploader under the name FileUploader. It draws six
 * dependencies from p1.a: cloud storage, Base64, the file transfer API, the sync repository, the
 * log helper and the camera cache.
 */
package app.di5

import upload.CloudUploader as FileUploader
import app.remote.api.FileTransferApi
import com.quarolia.domain.interfaces.cryptography.CBase64
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.repository.CameraCacheRepository
import com.quarolia.domain.repository.SyncRepository
import com.quarolia.domain.repository.cloudstorage.CloudStorageRepository
import bh.a
import bh.b_2
import Yg.a_2
import kotlin.jvm.functions.Function2

class CloudCameraModule : Function2<b_2, a_2, FileUploader> {
  /**
   * Named arguments are evaluated left to right, so if one lookup throws, the later ones never run
   * and no uploader is made. FileTransferApi feeds the parameter named operationsApi.
   */
  public override fun invoke(p1: b_2, p2: a_2): FileUploader = FileUploader(cloudStorage = p1.a(null, null, CloudStorageRepository::class), base64 = p1.a(null, null, CBase64::class), operationsApi = p1.a(null, null, FileTransferApi::class), syncRepository = p1.a(null, null, SyncRepository::class), logger = p1.a(null, null, LogHelper::class), cameraCache = p1.a(null, null, CameraCacheRepository::class))

  public companion object {
    public val instance: CloudCameraModule = CloudCameraModule()
  }
}
