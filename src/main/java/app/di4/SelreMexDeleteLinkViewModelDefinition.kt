/*
 * Koin definition building a SelreMexViaLinkViewModel from five use cases:
 * deleteGeneratedLinkUseCase, the onSelreMexDeleteLink attempt, fail and success use cases, and
 * getGenerateLockerLinkUseCase, each resolved by type.
 */
package app.di4

import app.share.SelreMexViaLinkViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SelreMexDeleteLinkViewModelDefinition: Scope.(ParametersHolder) -> Any = {
    SelreMexViaLinkViewModel(
        deleteGeneratedLinkUseCase = get(),
        onSelreMexDeleteLinkAttemptUseCase = get(),
        onSelreMexDeleteLinkFailUseCase = get(),
        onSelreMexDeleteLinkSuccessUseCase = get(),
        getGenerateLockerLinkUseCase = get(),
    )
}
