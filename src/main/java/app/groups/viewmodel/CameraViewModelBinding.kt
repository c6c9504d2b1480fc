/*
 * Koin definition that builds a HomeViewModel, taking each of its eight dependencies from the
 * resolving scope.
 */
package app.groups.viewmodel

import app.home.viewmodel.HomeViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CameraViewModelBinding : Function2<Scope, ParametersHolder, HomeViewModel> {

    override fun invoke(p1: Scope, p2: ParametersHolder): HomeViewModel {
        // Each argument is resolved by the declared type of its named constructor parameter; if
        // any of the eight has no definition in the scope, Koin throws and no view model is built.
        return HomeViewModel(
            savedStateHandle = p1.get(),
            showNewUserOnboardingUseCase = p1.get(),
            allowBiometricUseCase = p1.get(),
            savePictureFromCameraUseCase = p1.get(),
            getSavedPictureFromCameraUseCase = p1.get(),
            observeSyncDataUseCase = p1.get(),
            syncStateListener = p1.get(),
            isFeatureToggleUseCase = p1.get()
        )
    }

    /**
     * Single shared instance, exposed as a static field to Java callers.
     */
    companion object ViewModel {
        @JvmField
        val instance = CameraViewModelBinding()
    }
}
