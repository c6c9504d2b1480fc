/*
 * Koin definition for SelreMexViaEmailViewModel. It resolves changeReceiverRoleUseCase, the
 * permission-change success and fail use cases, and a lockerStateHandler from the current scope.
 */
package app.di4

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import share.viewmodel.coroutines.SelreMexViaEmailViewModel

val SelreMexPermissionViewModelDefinition: Scope.(ParametersHolder) -> Any = {
    SelreMexViaEmailViewModel(
        changeReceiverRoleUseCase = get(),
        onSelreMexPermissionChangeSuccessUseCase = get(),
        onSelreMexPermissionChangeFailUseCase = get(),
        lockerStateHandler = get(),
    )
}
