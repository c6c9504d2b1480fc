/*
 * Registers Koin bindings for login and account setup: a factory for LoginDependencies and three
 * view model definitions. Each constructor argument is resolved from the container with get().
 */
package di2

import app.accountsetup.FinishSettingAccountViewModel
import app.accountsetup.LoginViewModel
import app.accountsetup.UnlockViewModel
import login.LoginDependencies
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object Modules {
    val module: Module = module {

        // A factory builds a new LoginDependencies on every request instead of sharing one
        // instance.
        factory {
            LoginDependencies(
                preferences = get(),
                loginNavigation = get()
            )
        }

        // Each get() needs a matching binding somewhere in the running Koin setup, or creating
        // this view model fails.
        viewModel {
            UnlockViewModel(
                logHelper = get(),
                checkPremiumUserUseCase = get(),
                settingsRepository = get(),
                identityValidatePasswordUseCase = get(),
                isBiometricEnabledUseCase = get(),
                allowBiometricUseCase = get()
            )
        }

        viewModel {
            LoginViewModel(getFormUrlUseCase = get())
        }

        viewModel {
            FinishSettingAccountViewModel(
                getLocalCurrentUserUseCase = get(),
                getRemoteCurrentUserUseCase = get(),
                getAdminLinkUrlUseCase = get()
            )
        }
    }
}
