/*
 * Renders the onboarding step where the user names and creates a first locker, or skips it. The
 * typed name lives in local state, is checked by Validator on every recomposition, and gates the
 * create button. A create tap sets a local creating flag and sends CreateLocker to the operations
 * view model. The screen then watches that view model's events, and on LockerCreationSuccess it
 * clears the flag, reports LockerCreated to the onboarding view model and selects the new locker.
 * Skip sends SkipCreateLocker instead, and the loading look needs both the local flag and an Idle
 * shared status.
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
import androidx.compose.foundation.layout.wrapContentSize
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.support.SectionSpacer
import app.locker.action.OperationsSharedViewModel
import app.R
import app.locker.action.LockerAction
import app.locker.action.LockersEvent
import mvi.StateStatus
import app.theme.LocalAppColors as LocalColors
import app.theme.LocalAppTypography as LocalTypography
import com.quarolia.domain.validator.Validator
import feature.home.onboarding.NewOnboardingSharedViewModel
import feature.home.onboarding.OnboardingState
import kotlinx.coroutines.flow.asStateFlow
import viewutil.clearFocusOnTap

@Composable
internal fun OnboardingLockerContent(
    operationsViewModel: OperationsSharedViewModel,
    onboardingSharedViewModel: NewOnboardingSharedViewModel,
    focusRequest: Boolean
) {
    /** The name to give the locker, as typed by the user*/
    var name by remember { mutableStateOf("") }

    // Latest event emitted by the operations view model
    val consumedLockerCreationEvent by operationsViewModel.events
        .asStateFlow()
        .collectAsState()

    // Operations state, used to tell whether a locker is being created
    val operationsUiState by operationsViewModel.sharedState
        .asStateFlow()
        .collectAsState()
    // This is true only while the shared status equals StateStatus.Idle. A null shared state
    // compares unequal and gives false.
    val onboardingFlowState: Boolean =
        operationsUiState?.stateStatus == StateStatus.Idle

    // The flag is set by the create tap and cleared only by the success event below. It is held
    // with remember, so it resets to false when this composable leaves composition.
    val isCreatingLocker = remember { mutableStateOf(false) }

    // The with receiver lets processViewEvent below be called on the operations view model without
    // naming it.
    with(operationsViewModel) {
        // The steps below run once for each new latest event, not on every recomposition.
        LaunchedEffect(consumedLockerCreationEvent) {
        // Only a success event is acted on. A null event or any other event type falls to the
        // empty branch.
        when (val effect = consumedLockerCreationEvent?.content) {
            is LockersEvent.LockerCreationSuccess -> {
                // Clearing the flag drops isLoading, which brings the subtitles back and
                // re-enables both buttons.
                isCreatingLocker.value = false
                onboardingSharedViewModel.process(
                    OnboardingState.LockerCreated
                )
                // Navigation selection runs only when the event carries a locker item, using that
                // item's id.
                effect.lockerItem?.let {
                    processViewEvent(LockerAction.SelectLockerInNavigation(it.id))
                }
            }
            else -> {}
        }
        }
    }

    // The loader is shown only while the locker requested from this screen is being created
    val isLoading = onboardingFlowState && isCreatingLocker.value
    // The value is passed to UploadProgress together with the fixed second argument 1.
    val progress = onboardingSharedViewModel.stepCount

    // The padding comes before the background in the modifier chain, so the black background fills
    // only the area inside the padding.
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
        horizontalAlignment = Alignment.End
    ) {
        SelectedIcon(
            painterResource(id = 2131231153),
            painterResource(id = 2131231154),
            focusRequest
        )
        // The progress row is hidden while focusRequest is true and collapses toward its vertical
        // centre.
        AnimatedVisibility(
            visible = !focusRequest,
            enter = expandVertically(),
            exit = shrinkVertically(shrinkTowards = Alignment.CenterVertically)
        ) {
            UploadProgress(progress, 1)
        }
        // While loading, a SectionSpacer takes the place of both subtitles.
        if (isLoading) {
            SectionSpacer(
                modifier = Modifier
                    .padding(bottom = dimensionResource(id = 2131166041))
                    .wrapContentSize()
            )
        } else {
            // Top padding is added only when focusRequest is true, which is when the progress row
            // above is hidden.
            Text(
                text = stringResource(id = R.string.new_onboarding_lockers_subtitle),
                style = LocalTypography.current.h6,
                color = colorResource(id = 2131100385),
                modifier = Modifier
                    .padding(
                        top = if (focusRequest) dimensionResource(id = 2131166041) else 0.dp,
                        bottom = dimensionResource(id = 2131166041)
                    )
                    .align(Alignment.End)
            )
            // The second subtitle hides and shows together with the progress row, driven by the
            // same focusRequest flag.
            AnimatedVisibility(
                visible = !focusRequest,
                enter = expandVertically(),
                exit = shrinkVertically(shrinkTowards = Alignment.CenterVertically)
            ) {
                Text(
                    text = stringResource(
                        id = R.string.new_onboarding_lockers_subtitle_2
                    ),
                    style = LocalTypography.current.label,
                    color = colorResource(id = 2131100216),
                    modifier = Modifier
                        .padding(bottom = dimensionResource(id = 2131166041))
                        .align(Alignment.End)
                )
            }
        }
        // The field gets !isLoading as its first argument. Every edit is written back into name,
        // which recomposes the validation text and the button state below.
        UploadTextField(
            !isLoading,
            false,
            stringResource(id = 2132017449),
            name
        ) {
            name = it
        }
        // Blank input is never flagged, so "" and "   " both give false. Any other text is flagged
        // when Validator.verifyInvalidCharacters returns false.
        val hasInvalidCharacters =
            name.isNotBlank() && !Validator.verifyInvalidCharacters(name)
        // The flag picks both the helper string and its colour, so the error text and the error
        // colour always switch together.
        Text(
            text = if (hasInvalidCharacters) {
                stringResource(id = 2132017760)
            } else {
                stringResource(id = 2132017836)
            },
            style = LocalTypography.current.caption,
            color = if (hasInvalidCharacters) {
                colorResource(id = 2131099712)
            } else {
                colorResource(id = 2131100216)
            },
            modifier = Modifier
                .padding(
                    bottom = dimensionResource(id = 2131166003),
                    start = dimensionResource(id = 2131166044),
                    end = dimensionResource(id = 2131166044),
                    top = dimensionResource(id = R.dimen.order_selector_padding_start_end)
                )
                .align(Alignment.CenterHorizontally)
        )
        // The button is enabled only when the name is non-blank, nothing is loading and the
        // validator accepted the text. For example, "   " keeps it disabled.
        FilledTonalButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(id = 2131166044),
                    end = dimensionResource(id = 2131166044),
                    top = dimensionResource(id = 2131166043)
                )
                .testTag("onboardingCreateLocker-button"),
            enabled = name.isNotBlank() &&
                    !isLoading &&
                    !hasInvalidCharacters,
            colors = ButtonDefaults.filledTonalButtonColors(
                containerColor = LocalColors.current.buttonContainer,
                contentColor = Color.Black,
                disabledContainerColor = LocalColors.current.buttonContainerDisabled
            ),
            shape = RoundedCornerShape(dimensionResource(id = 2131166043)),
            onClick = {
                if (name.isNotBlank()) {
                    // The analytics tap is recorded before any state changes. The blank check
                    // repeats the enabled rule, so a blank name sends nothing.
                    onboardingSharedViewModel.newOnboardingModalAnalytics.lockerCreateActionTap()
                    // The flag is set before the action is dispatched. isLoading still also needs
                    // the shared status to be Idle.
                    isCreatingLocker.value = true
                    // The name is trimmed only here, so typing " Box " creates a locker named
                    // "Box", while validation above saw the untrimmed text.
                    operationsViewModel.processViewEvent(
                        LockerAction.CreateLocker(name.trim())
                    )
                }
            },
            content = OnboardingButtons.primaryButtonContent
        )
        // Every colour of this button is black, whether enabled or disabled. It is disabled while
        // loading, and a tap only reports SkipCreateLocker to the onboarding view model.
        FilledTonalButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(id = 2131166044),
                    end = dimensionResource(id = 2131166044),
                    bottom = dimensionResource(id = 2131166043)
                )
                .testTag("onboardingLockerSkip-button"),
            colors = ButtonDefaults.filledTonalButtonColors(
                containerColor = Color.Black,
                contentColor = Color.Black,
                disabledContainerColor = Color.Black,
                disabledContentColor = Color.Black
            ),
            onClick = {
                onboardingSharedViewModel.process(OnboardingState.SkipCreateLocker)
            },
            enabled = !isLoading,
            content = OnboardingButtons.secondaryButtonContent
        )
    }
}
