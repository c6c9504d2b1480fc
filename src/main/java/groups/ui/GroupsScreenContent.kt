/*
 * Draws a vertically centered column with an image, a title, a centered description and a
 * full-width outlined button that always calls onClick. groupsScreenItem wraps it as a lazy-list
 * item that fills the list's viewport. The button label comes from the single lambda held by
 * ComposableCache.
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
import androidx.compose.ui.text.style.TextAlign
import app.theme.LocalAppTypography

/**
 * Centered prompt with an image, a title, a description and an outlined button
 * that calls [onClick].
 */
@Composable
fun GroupsScreenContent(
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // The caller's modifier comes first, so fillMaxSize and the horizontal padding follow anything
    // it already sets. The same padding dimension also spaces the image from the title.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = dimensionResource(2131166004)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription marks the image as decorative for accessibility services.
        Image(
            painter = painterResource(2131231075),
            contentDescription = null,
            modifier = Modifier.padding(bottom = dimensionResource(2131166004)),
        )
        Text(
            text = stringResource(2132017549),
            style = LocalAppTypography.current.title,
        )
        // The column only centers each Text box. textAlign also centers each wrapped line inside a
        // description that spans several lines.
        Text(
            modifier = Modifier.padding(vertical = dimensionResource(2131166039)),
            text = stringResource(2132017548),
            color = colorResource(2131100216),
            style = LocalAppTypography.current.body,
            textAlign = TextAlign.Center,
        )
        // Unlike the dialog variant, this button is always shown.
        OutlinedButton(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(dimensionResource(2131166043)),
            border = BorderStroke(dimensionResource(2131166086), colorResource(2131099692)),
            colors = ButtonDefaults.outlinedButtonColors(contentColor = colorResource(2131099699)),
            content = ComposableCache.composable,
        )
    }
}
