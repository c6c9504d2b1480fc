/*
 * Draws a vertically centered column with an image, a title, a description and, only while shown
 * is false, a full-width outlined button that calls onClick. groupsDialogItem wraps it as a
 * lazy-list item sized to the list's viewport. Layout, colours and button styling match
 * GroupsScreenContent, apart from the resources shown, the missing centered text alignment and the
 * optional button.
 */
package groups.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.LocalAppTypography

/**
 * Centered prompt with an image, a title and a description; the outlined button
 * calling [onClick] is only shown while [shown] is false.
 */
@Composable
fun GroupsDialogContent(
    modifier: Modifier,
    shown: Boolean,
    onClick: () -> Unit,
) {
    // The caller's modifier comes first, so fillMaxSize and the horizontal padding are added after
    // whatever it already sets.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = dimensionResource(2131166004)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription makes accessibility services treat the image as decorative.
        Image(
            painter = painterResource(2131231070),
            contentDescription = null,
            modifier = Modifier.padding(bottom = dimensionResource(2131166004)),
        )
        Text(
            text = stringResource(2132017772),
            style = LocalAppTypography.current.title,
        )
        // The vertical padding separates the description from the title above and from the button
        // below.
        Text(
            modifier = Modifier.padding(vertical = dimensionResource(2131166039)),
            text = stringResource(2132017771),
            color = colorResource(2131100216),
            style = LocalAppTypography.current.body,
        )
        // When shown is true, the button is left out of composition entirely. The column then
        // holds three children, and the centered arrangement places them with no gap reserved for
        // the button.
        if (!shown) {
            // The button content is the shared DialogComposableCache lambda rather than a new
            // lambda built on each recomposition.
            OutlinedButton(
                onClick = onClick,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(dimensionResource(2131166043)),
                border = BorderStroke(dimensionResource(2131166086), colorResource(2131099692)),
                colors = ButtonDefaults.outlinedButtonColors(contentColor = colorResource(2131099699)),
                content = DialogComposableCache.composable,
            )
        }
    }
}
