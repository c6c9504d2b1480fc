/*
 * Shows a white, centered column with an image, a title, a centered body paragraph and a
 * full-width button, and keeps no state of its own. Sizes, colors, strings and the image are
 * looked up by resource ID. Typography and the button's container color are read from
 * LocalAppTypography and LocalAppColors during composition. The only way out of the screen is the
 * button, which calls the caller's hide callback.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import app.R
import viewutil.clearFocusOnTap

import app.theme.LocalAppColors
import app.theme.LocalAppTypography

/**
 * hide is called on every button click. The screen does not remove itself, so dismissing it
 * depends on what the caller does inside hide.
 */
@Composable
fun OnboardingCompleteScreen(hide: () -> Unit) {
    // Modifier order matters here. clearFocusOnTap comes before padding, so it covers the whole
    // padded area. Padding comes before background, so the white fill is drawn only inside the
    // padding and the margins stay unpainted.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clearFocusOnTap()
            .padding(horizontal = dimensionResource(2131166038), vertical = dimensionResource(2131166002))
            .background(Color.White, RectangleShape),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // clip runs before padding, so the rounded corners (6 percent of the shorter side) are cut
        // at the outer bounds. A null contentDescription makes accessibility services treat the
        // image as decorative.
        Image(
            painter = painterResource(2131231152),
            contentDescription = null,
            modifier = Modifier
                .clip(RoundedCornerShape(6))
                .padding(dimensionResource(2131166044)),
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit
        )
        // The top and bottom padding set the gaps between the title and both the image above and
        // the body below.
        Text(
            text = stringResource(2132017829),
            style = LocalAppTypography.current.title,
            color = colorResource(2131100385),
            modifier = Modifier
                .padding(top = dimensionResource(2131166004), bottom = dimensionResource(2131166041))
                .align(Alignment.CenterHorizontally)
        )
        // textAlign Center is copied into the body style so that wrapped lines are centered within
        // the text block. The column's alignment only centers the block as a whole.
        Text(
            text = stringResource(2132017828),
            style = LocalAppTypography.current.body.copy(textAlign = TextAlign.Center),
            color = colorResource(2131100216),
            modifier = Modifier
                .padding(
                    start = dimensionResource(2131166002),
                    end = dimensionResource(2131166002),
                    bottom = dimensionResource(2131166003)
                )
                .align(Alignment.CenterHorizontally)
        )
        // fillMaxWidth comes before padding, so the button spans the full width minus its start
        // and end padding. The test tag lets UI tests find the button. Its corner radius is an
        // absolute dimension, not a percentage.
        Button(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(2131166044),
                    end = dimensionResource(2131166044),
                    top = dimensionResource(2131165367)
                )
                .testTag("onboardingComplete-button"),
            colors = ButtonDefaults.buttonColors(
                containerColor = LocalAppColors.current.primary,
                contentColor = Color.White
            ),
            shape = RoundedCornerShape(dimensionResource(2131166043)),
            onClick = { hide() },
            content = OnboardingButtons.primaryButtonContent
        )
    }
}
