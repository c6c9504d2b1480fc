/*
 * Builds an action-sheet panel as a full-width column on the theme's secondary background,
 * stacking a close row over an image, a header with a title and coloured label, a body text and
 * one full-width button. The caller's callbacks are the only link outward: the close icon calls
 * actionHide alone, while the button runs actionLearnMore and then actionHide. iconRow, header and
 * label are the pieces sheetContent composes, and they read typography from LocalAppTypography, so
 * they must run inside a composition that provides it.
 */
package actionsheet

import E.E0_2
import app.home.actions.BackClickAction
import app.home.actions.LearnMoreAction
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.p
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.quarolia.actionsheets.R
import app.theme.LocalAppColors
import app.theme.LocalAppTypography

@Composable
fun sheetContent(
    actionHide: () -> Unit,
    actionLearnMore: LearnMoreAction,
    backClick: BackClickAction
) {
    // Top padding reuses the horizontal padding dimension, while the bottom uses a separate one,
    // so the bottom gap can differ from the other three sides.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = LocalAppColors.current.secondary)
            .padding(horizontal = dimensionResource(2131166002))
            .padding(
                top = dimensionResource(2131166002),
                bottom = dimensionResource(2131166004)
            ),
        verticalArrangement = Arrangement.e,
        horizontalAlignment = Alignment.o
    ) {
        // The close icon calls actionHide directly, so dismissing this way never runs
        // actionLearnMore.
        iconRow(
            onClick = actionHide,
            painter = painterResource(2131231169)
        )
        // The label colour is the same colour resource later used as the button's container
        // colour, so the pill and the button stay matched if that resource changes.
        header(
            title = stringResource(2132017522),
            subtitle = stringResource(2132017769),
            color = colorResource(2131099714)
        )

        // The body text sits between the header and the button, with its own start, end and bottom
        // padding drawn from dimension resources.
        Text(
            modifier = Modifier.padding(
                start = dimensionResource(2131166043),
                bottom = dimensionResource(2131166005),
                end = dimensionResource(2131166004)
            ),
            style = LocalAppTypography.current.subtitle2Regular,
            textAlign = TextAlign.g,
            text = stringResource(2132017523),
            color = colorResource(2131100216)
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.f,
            verticalAlignment = Alignment.k
        ) {
            // The test tag is the handle UI tests use to find this button, so renaming it breaks
            // those lookups; the 8 dp end padding is fixed rather than taken from a resource.
            val modifier = E0_2.a(Modifier)
                .fillMaxWidth()
                .padding(end = 8.dp)
                .testTag("requestFiles-button")
            Button(
                modifier = modifier,
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorResource(2131099714),
                    contentColor = Color.d
                ),
                shape = RoundedCornerShape(dimensionResource(2131166043)),
                onClick = {
                    actionLearnMore.invoke()
                    actionHide()
                }
            ) {
                Text(text = stringResource(R.string.locker_file_action_sheet_request_files_action_sheet_send_request_action))
            }
        }
    }
}

/**
 * Box stacks its children in declaration order, so the close IconButton is drawn on top of the
 * full-width image rather than beside it.
 */
@Composable
fun iconRow(onClick: () -> Unit, painter: Painter) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.d
    ) {
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.b
        )
        IconButton(onClick = onClick) {
            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
        }
    }
}

/**
 * Lays the title and the coloured label out side by side in one full-width row, with fixed start,
 * top and bottom padding in dp.
 */
@Composable
fun header(title: String, subtitle: String, color: Color) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 4.dp, top = 32.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.f,
        verticalAlignment = Alignment.l
    ) {
        Text(
            text = title,
            style = LocalAppTypography.current.title
        )
        label(
            color = color,
            text = subtitle
        )
    }
}

/**
 * The background is applied before the padding, so the rounded 16 dp colour fills the padded area
 * and the text sits 12 dp by 5 dp inside the pill.
 */
@Composable
fun label(color: Color, text: String) {
    Box(
        modifier = Modifier
            .background(color = color, shape = RoundedCornerShape(16.dp))
            .padding(horizontal = 12.dp, vertical = 5.dp)
            .p(),
        contentAlignment = Alignment.f
    ) {
        // The style copies subtitle2Regular and changes only its weight; the text colour comes
        // from a fixed resource whatever background colour the caller passes.
        Text(
            style = LocalAppTypography.current.subtitle2Regular.copy(fontWeight = FontWeight.r),
            textAlign = TextAlign.e,
            text = text,
            color = colorResource(2131100487)
        )
    }
}
