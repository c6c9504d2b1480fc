/*
 * Renders the onboarding step that offers to upload a file or skip it, stacking an illustration, a
 * step indicator, a title, a description and two full-width buttons in a white column. The upload
 * button launches UploadFileEffect with both view models in a coroutine tied to this composition.
 * It keeps that Job in remembered state, so tapping again while the job runs starts nothing new.
 * The skip button instead passes OnboardingState.SkipUploadFile to the onboarding view model's
 * process method, leaving what happens next to that view model.
 */
package app.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.R
import app.locker.action.OperationsSharedViewModel
import androidx.compose.ui.res.dimensionResource
import app.theme.LocalAppColors as LocalColors
import app.theme.LocalAppTypography as LocalTypography
import viewutil.clearFocusOnTap
import feature.home.onboarding.NewOnboardingSharedViewModel
import feature.home.onboarding.OnboardingState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Composable
fun OnboardingUploadScreen(
    operationsViewModel: OperationsSharedViewModel,
    onboardingViewModel: NewOnboardingSharedViewModel,
) {
    // Compose cancels this scope when the screen leaves composition, so an upload launched from it
    // is cancelled along with it.
    val scope = rememberCoroutineScope()
    // Holds the most recently launched upload job across recompositions and is null until the
    // first tap. Because it is remembered, it starts again at null if the screen is removed and
    // composed anew.
    val uploadJob = remember { mutableStateOf<Job?>(null) }
    // Read once per composition and passed to the step indicator as the total number of steps.
    val state = onboardingViewModel.stepCount
    // Padding comes before background in the chain, so the white fill covers only the inner area
    // and not the padded margins. Arrangement.Bottom only matters when the column is given more
    // height than its children need, and then it pushes them all down.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clearFocusOnTap()
            .padding(
                horizontal = dimensionResource(R.dimen.onboarding_element_spacing_normal),
                vertical = dimensionResource(R.dimen.onboarding_element_spacing_small)
            )
            .background(Color.White, RectangleShape),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Bottom
    ) {
        // The image is decorative with no content description, so accessibility services skip it.
        // The clip comes before the padding, so the rounded corners of six percent are cut on the
        // outer bounds, padding included.
        Image(
            painter = painterResource(R.drawable.img_onboarding_upload_file),
            contentDescription = null,
            modifier = Modifier
                .clip(RoundedCornerShape(6))
                .padding(dimensionResource(R.dimen.onboarding_button_end_padding)),
            alignment = Alignment.TopCenter,
            contentScale = ContentScale.Fit
        )
        // Step indicator: step two out of the total
        UploadProgress(state, 2)
        Text(
            text = stringResource(2132017831),
            modifier = Modifier
                .padding(bottom = dimensionResource(R.dimen.onboarding_title_bottom_margin))
                .align(Alignment.CenterHorizontally),
            color = colorResource(2131100385),
            style = LocalTypography.current.headline
        )
        // The text is centred twice: the block within the column, and each line within the block
        // through TextAlign.Center in the copied body style.
        Text(
            text = stringResource(2132017832),
            modifier = Modifier
                .padding(
                    start = dimensionResource(R.dimen.onboarding_element_spacing_small),
                    end = dimensionResource(R.dimen.onboarding_element_spacing_small),
                    bottom = dimensionResource(R.dimen.onboarding_element_spacing_inner)
                )
                .align(Alignment.CenterHorizontally),
            color = colorResource(2131100216),
            style = LocalTypography.current.body.copy(textAlign = TextAlign.Center)
        )
        // A null job and a finished or cancelled job both pass this check, since isActive != true
        // holds for each. For example, once the first upload completes isActive is false, and the
        // next tap launches a fresh job that replaces the old reference.
        Button(
            onClick = {
                if (uploadJob.value?.isActive != true) {
                    uploadJob.value = scope.launch {
                        // A second tap is ignored while an upload is still running.
                        UploadFileEffect(operationsViewModel, onboardingViewModel)
                    }
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(R.dimen.onboarding_button_end_padding),
                    top = dimensionResource(R.dimen.onboarding_action_size),
                    end = dimensionResource(R.dimen.onboarding_button_end_padding)
                )
                .testTag("onboardingUploadFile-button"),
            shape = RoundedCornerShape(dimensionResource(R.dimen.onboarding_action_size)),
            colors = ButtonDefaults.buttonColors(
                containerColor = LocalColors.current.primary,
                contentColor = Color.White
            ),
            content = OnboardingButtons.primaryButtonContent
        )
        // This button only sends SkipUploadFile; it neither reads nor cancels uploadJob.
        Button(
            onClick = {
                onboardingViewModel.process(OnboardingState.SkipUploadFile)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(R.dimen.onboarding_button_end_padding),
                    end = dimensionResource(R.dimen.onboarding_button_end_padding),
                    bottom = dimensionResource(R.dimen.onboarding_action_size)
                )
                .testTag("onboardingUploadSkip-button"),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.White,
                contentColor = Color.White
            ),
            content = OnboardingButtons.secondaryButtonContent
        )
    }
}
