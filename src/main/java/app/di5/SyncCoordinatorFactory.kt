/*
 * Koin definition function that looks up six dependencies from the scope and assembles a
 * CloudUploader from them. Among the lookups are a CloudStorageRepository, a
 * CameraCacheRepository, a SyncRepository and a FileTransferApi, so resolving this definition may
 * first create any of those that do not exist yet.
 */
package app.di5

import com.quarolia.domain.interfaces.cryptography.CBase64
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.repository.CameraCacheRepository
import com.quarolia.domain.repository.SyncRepository
import com.quarolia.domain.repository.cloudstorage.CloudStorageRepository
import app.remote.api.FileTransferApi
import upload.CloudUploader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SyncCoordinatorFactory : Function2<Scope, ParametersHolder, Any> {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        val cloudStorageRepository = scope.get<CloudStorageRepository>(null, null)
        val base64 = scope.get<CBase64>(null, null)
        val fileTransferApi = scope.get<FileTransferApi>(null, null)
        val syncRepository = scope.get<SyncRepository>(null, null)
        val logHelper = scope.get<LogHelper>(null, null)
        val cameraCacheRepository = scope.get<CameraCacheRepository>(null, null)
        // cameraCacheRepository, fetched last, is the constructor's second argument; base64 comes
        // third, ahead of fileTransferApi and syncRepository.
        return CloudUploader(cloudStorageRepository, cameraCacheRepository, base64, fileTransferApi, syncRepository, logHelper)
    }
}
