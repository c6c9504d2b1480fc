/*
 * Koin definition building a ShareViewModel from eight resolved use cases. They are named for
 * share settings, posting a share, email validation, email deleted and validated events, feature
 * toggles, and the current user.
 */
package app.di4

import app.share.adduser.ShareViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ShareViewModelDefinition: Scope.(ParametersHolder) -> Any = {
    ShareViewModel(
        getShareSettingsUseCase = get(),
        postShareUseCase = get(),
        validateEmailsUseCase = get(),
        isEmailValidUseCase = get(),
        onSendEmailDeletedEventUseCase = get(),
        onSendEmailValidatedEventUseCase = get(),
        isFeatureToggleEnabledUseCase = get(),
        getCurrentUserUseCase = get(),
    )
}
