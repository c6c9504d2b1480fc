/*
 * Koin definition for ShareCopyViaLinkViewModel. It resolves deleteGeneratedLinkUseCase, the
 * onShareCopyDeleteLink success, attempt and fail use cases, and getGenerateFileLinkUseCase, all
 * looked up by type.
 */
package app.di4

import app.share.ShareCopyViaLinkViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SharedCopyDeleteLinkViewModelDefinition: Scope.(ParametersHolder) -> Any = {
    ShareCopyViaLinkViewModel(
        deleteGeneratedLinkUseCase = get(),
        onShareCopyDeleteLinkSuccessUseCase = get(),
        onShareCopyDeleteLinkAttemptUseCase = get(),
        onShareCopyDeleteLinkFailUseCase = get(),
        getGenerateFileLinkUseCase = get(),
    )
}
