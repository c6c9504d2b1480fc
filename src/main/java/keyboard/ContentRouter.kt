/*
 * Chooses which onboarding screen to compose from the latest effect emitted by the onboarding view
 * model. It also tracks whether the soft keyboard is open, so the locker and biometrics screens
 * can adapt their layout. A global layout listener is attached to the current view when the effect
 * starts, and the returned remover detaches it when the view changes or the composable leaves, so
 * listeners do not pile up.
 */
package keyboard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import feature.home.onboarding.NewOnboardingSharedViewModel
import feature.home.onboarding.OnboardingEffect
import operations.OperationsSharedViewModel
import app.onboarding.OnboardingBiometricsContent
import app.onboarding.OnboardingCompleteScreen
import app.onboarding.OnboardingLockerContent
import app.onboarding.OnboardingUploadScreen

internal object ContentRouter {
    @Composable
    fun renderContent(
        hide: () -> Unit,
        uiState: OperationsSharedViewModel,
        viewModel: NewOnboardingSharedViewModel,
    ) {
        // Until the flow first emits, the create-locker screen is shown.
        val effect by viewModel.intentFlow.collectAsState(initial = OnboardingEffect.ShowCreateLocker)
        // Remembered so the state survives recomposition; the listener writes it, and reading its
        // value below recomposes this content on each change.
        val keyboardState = remember { mutableStateOf(KeyboardState.Closed) }
        val localView = LocalView.current

        // Keyed on the view, so a different view disposes the old listener before a new one is
        // registered.
        DisposableEffect(localView) {
            val listener = KeyboardVisibilityListener(localView, keyboardState)
            localView.viewTreeObserver.addOnGlobalLayoutListener(listener)
            LayoutListenerRemover(localView, listener)
        }

        // Effects not listed here render nothing.
        when (effect) {
            is OnboardingEffect.ShowCreateLocker ->
                OnboardingLockerContent(
                    uiState,
                    viewModel,
                    keyboardState.value == KeyboardState.Opened,
                )
            is OnboardingEffect.ShowUploadFile ->
                OnboardingUploadScreen(
                    uiState,
                    viewModel,
                )
            is OnboardingEffect.ShowBiometrics ->
                OnboardingBiometricsContent(
                    uiState,
                    viewModel,
                    keyboardState.value == KeyboardState.Opened,
                )
            is OnboardingEffect.ShowComplete ->
                OnboardingCompleteScreen(hide)
            is OnboardingEffect.Hide -> hide()
            else -> Unit
        }
    }
}
