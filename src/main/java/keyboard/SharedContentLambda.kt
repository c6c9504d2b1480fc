/*
 * Binds both view models into a composable content lambda that takes only the hide callback and
 * delegates to ContentRouter.
 */
package keyboard

import androidx.compose.runtime.Composable
import feature.home.onboarding.NewOnboardingSharedViewModel
import operations.OperationsSharedViewModel

internal fun sharedContent(
    uiState: OperationsSharedViewModel,
    viewModel: NewOnboardingSharedViewModel,
): @Composable (hide: () -> Unit) -> Unit =
    { hide ->
        ContentRouter.renderContent(hide, uiState, viewModel)
    }
