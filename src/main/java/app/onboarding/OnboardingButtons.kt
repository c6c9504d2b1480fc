/*
 * Holds the shared label content for the onboarding create and skip buttons, passed as the content
 * lambda of FilledTonalButton.
 */
package app.onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.R
import app.theme.LocalAppTypography as LocalTypography

object OnboardingButtons {
    /**
     * Upper-cases the localized label each time it composes and draws it in black with the theme's
     * button text style.
     */
    val primaryButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.button_lets_go).uppercase(),
            color = Color.Black,
            style = LocalTypography.current.buttonText,
        )
    }


    /**
     * Uses the same style as the primary label but takes its colour from a raw color resource id
     * instead of fixed black.
     */
    val secondaryButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.button_skip).uppercase(),
            color = colorResource(id = 2131100385),
            style = LocalTypography.current.buttonText,
        )
    }
}
