/*
 * Renders the biometrics step as a bottom-arranged column: step progress, title, description, an
 * optional password field, an error line and two buttons. Two view models drive it. The onboarding
 * shared view model supplies enrollment, the biometric error and the step count, and takes the
 * skip. The operations view model takes the typed password and answers through its events flow.
 * Local state holds the typed password and the submitted flag, and together they gate the confirm
 * button and the wrong-password message.
 */
package app.onboarding

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.R
import app.locker.action.LockerAction
import app.locker.action.LockersEvent
import app.locker.action.OperationsSharedViewModel
import app.theme.LocalAppColors as LocalColors
import app.theme.LocalAppTypography as LocalTypography
import feature.home.onboarding.NewOnboardingSharedViewModel
import feature.home.onboarding.OnboardingState
import kotlinx.coroutines.flow.asStateFlow
import viewutil.clearFocusOnTap

/**
 * The onboarding's biometrics step. With a biometric enrolled on the device, the master password typed here is checked
 * (the operations view model's BiometricPrompt, as the home screen's banner asks for it) and the home screen then keeps it
 * behind the biometric prompt; a wrong one is said here until it is edited. Skip moves on with biometrics off.
 */
@Composable
internal fun OnboardingBiometricsContent(
    operationsViewModel: OperationsSharedViewModel,
    onboardingSharedViewModel: NewOnboardingSharedViewModel,
    focusRequest: Boolean
) {
    // Held only in composition, so leaving the step clears it.
    var password by remember { mutableStateOf("") }
    // Set when the password is sent, cleared by the next edit: only then does a refusal count for it.
    var submitted by remember { mutableStateOf(false) }
    // Only the latest event is observed, so a refusal counts only until another event replaces it.
    val lastEvent by operationsViewModel.events.asStateFlow().collectAsState()
    // Example: a submit followed by BiometricPromptFail gives true, and typing one character sets
    // submitted to false and hides the message while the event is unchanged.
    val wrongPassword = submitted && lastEvent?.content == LockersEvent.BiometricPromptFail
    // Runs once when the step enters composition, so enrollment is not checked again while the
    // step stays shown.
    LaunchedEffect(Unit) { onboardingSharedViewModel.checkBiometricEnrollment() }
    val enrolled = onboardingSharedViewModel.biometricEnrolled

    // Content is arranged from the bottom of the column.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clearFocusOnTap()
            .padding(
                horizontal = dimensionResource(id = R.dimen.order_selector_padding_start_end),
                vertical = dimensionResource(id = R.dimen.order_selector_padding_top)
            )
            .background(Color.Black),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Hidden while the password field has focus, which leaves more room for the keyboard.
        AnimatedVisibility(
            visible = !focusRequest,
            enter = expandVertically(),
            exit = shrinkVertically(shrinkTowards = Alignment.CenterVertically)
        ) {
            // The step count comes from the shared onboarding view model.
            UploadProgress(onboardingSharedViewModel.stepCount, 3)
        }
        Text(
            text = stringResource(id = R.string.settings_biometrics),
            style = LocalTypography.current.h6,
            color = colorResource(id = 2131100385),
            modifier = Modifier.padding(bottom = dimensionResource(id = 2131166041))
        )
        // Without an enrolled biometric the not-enrolled text is shown, and no field or enabled
        // confirm button is offered.
        Text(
            text = stringResource(id = if (enrolled) R.string.settings_biometrics_description else R.string.settings_biometrics_not_enrolled),
            style = LocalTypography.current.body.copy(textAlign = TextAlign.Center),
            color = colorResource(id = 2131100216),
            modifier = Modifier.padding(bottom = dimensionResource(id = 2131166041))
        )
        if (enrolled) {
            // Shown only with a biometric enrolled. Each edit stores the text and clears
            // submitted, which re-enables confirm and hides the wrong-password message.
            UploadTextField(true, true, stringResource(id = R.string.master_password_hint), password) {
                password = it
                submitted = false
            }
        }
        // A wrong master password, or biometrics locked after too many attempts.
        if (wrongPassword || onboardingSharedViewModel.biometricError) {
            // When both apply, the wrong-password text is shown instead of the biometric error.
            Text(
                text = stringResource(id = if (wrongPassword) R.string.lock_wrong_password else R.string.biometric_error),
                style = LocalTypography.current.caption,
                color = colorResource(id = 2131099712),
                modifier = Modifier.padding(top = dimensionResource(id = 2131166003))
            )
        }
        // Enabled only with a biometric enrolled, a non-blank password, no pending submit and no
        // biometric error. After a tap it stays off until the password is edited, so each typed
        // password is sent at most once. submitted is set before the event is sent, so a refusal
        // that follows is read against it.
        FilledTonalButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(id = 2131166044),
                    end = dimensionResource(id = 2131166044),
                    top = dimensionResource(id = 2131166043)
                )
                .testTag("onboardingEnableBiometrics-button"),
            enabled = enrolled && password.isNotBlank() && !submitted && !onboardingSharedViewModel.biometricError,
            colors = ButtonDefaults.filledTonalButtonColors(
                containerColor = LocalColors.current.buttonContainer,
                contentColor = Color.Black,
                disabledContainerColor = LocalColors.current.buttonContainerDisabled
            ),
            shape = RoundedCornerShape(dimensionResource(id = 2131166043)),
            onClick = {
                submitted = true
                operationsViewModel.processViewEvent(LockerAction.BiometricPrompt(password))
            },
            content = OnboardingButtons.primaryButtonContent
        )
        // Skip is always enabled, even during a pending submit, and leaves biometrics off through
        // the shared onboarding view model.
        FilledTonalButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(id = 2131166044),
                    end = dimensionResource(id = 2131166044),
                    bottom = dimensionResource(id = 2131166043)
                )
                .testTag("onboardingBiometricsSkip-button"),
            colors = ButtonDefaults.filledTonalButtonColors(containerColor = Color.Black),
            onClick = { onboardingSharedViewModel.process(OnboardingState.SkipBiometrics) },
            content = OnboardingButtons.secondaryButtonContent
        )
    }
}
