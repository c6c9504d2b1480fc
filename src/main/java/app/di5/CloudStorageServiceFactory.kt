/*
 * Koin definition function that resolves a CloudStorageRepository, LogHelper, CBase64 and
 * FileTransferApi from the scope and assembles a PreviewerImpl from them.
 */
package app.di5

import com.quarolia.domain.interfaces.cryptography.CBase64
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.repository.cloudstorage.CloudStorageRepository
import app.remote.api.FileTransferApi
import app.preview.PreviewerImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CloudStorageServiceFactory : Function2<Scope, ParametersHolder, Any> {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        val cloudStorageRepository = scope.get<CloudStorageRepository>(null, null)
        val logHelper = scope.get<LogHelper>(null, null)
        val base64 = scope.get<CBase64>(null, null)
        val fileTransferApi = scope.get<FileTransferApi>(null, null)
        // The constructor takes fileTransferApi second and logHelper last, unlike the lookup order
        // above; only this argument order matters.
        return PreviewerImpl(cloudStorageRepository, fileTransferApi, base64, logHelper)
    }
}
