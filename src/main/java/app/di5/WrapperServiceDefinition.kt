/*
 * Koin definition that wraps the UploadApi from the scope in a new WrapperService and ignores
 * injection parameters; the companion holds one reusable stateless instance.
 */
package app.di5

import app.remote.api.UploadApi
import cloud.WrapperService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class WrapperServiceDefinition: (Scope, ParametersHolder) -> WrapperService {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): WrapperService {
        val uploadApi = scope.get<UploadApi>()
        return WrapperService(uploadApi)
    }
    companion object {
        val instance = WrapperServiceDefinition()
    }
}
