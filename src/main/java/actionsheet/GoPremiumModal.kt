/*
 * Builds the Compose content of a bottom-sheet prompt that offers a premium upgrade, plus the
 * extension that shows it. GoPremiumModal stacks, top to bottom, GoPremiumImage, GoPremiumTitle
 * (which places PremiumBadge beside the heading), a description and a full-width button. The two
 * callbacks pass down unchanged: onGoPremiumClick reaches the button and onDismiss reaches the
 * close icon over the image. showGoPremiumModal hands GoPremiumModal to showDialog as its content
 * and passes the caller's click callback through.
 */
package actionsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.t_2
import app.dialogs.showDialog
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import com.quarolia.actionsheets.R

/**
 * Bottom sheet content for the premium modal. Shows an illustration with a close
 * button, the title with a premium badge, a subtitle and the "Go Premium" button.
 */
@Composable
fun GoPremiumModal(
    onGoPremiumClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The horizontal and top padding share one dimension resource. The bottom padding reuses the
    // resource that also separates the description from the button, so the button sits the same
    // distance from the text above it and from the sheet edge below it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = dimensionResource(2131166002))
            .padding(top = dimensionResource(2131166002), bottom = dimensionResource(2131166004)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Illustration with close button
        GoPremiumImage(onDismiss = onDismiss)

        // Title
        GoPremiumTitle()

        // Description
        Text(
            text = stringResource(2132017523),
            modifier = Modifier.padding(bottom = dimensionResource(2131166004)),
            color = colorResource(2131100216),
            textAlign = TextAlign.Start,
            style = LocalAppTypography.current.body2,
        )

        // Go Premium button
        Button(
            onClick = onGoPremiumClick,
            modifier = Modifier
                .fillMaxWidth()
                .testTag("goPremiumModal-button"),
            shape = RoundedCornerShape(dimensionResource(2131166043)),
            colors = ButtonDefaults.buttonColors(
                containerColor = LocalAppColors.current.iconAccent,
                contentColor = Color.Black,
            ),
        ) {
            Text(text = stringResource(R.string.go_premium))
        }
    }
}

/**
 * Draws the illustration at full width with the close icon laid over it. The Box's TopEnd
 * alignment pins the icon to the top-right corner in left-to-right layouts, and declaring the
 * Image first keeps it underneath the icon.
 */
@Composable
fun GoPremiumImage(onDismiss: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopEnd,
    ) {
        Image(
            painter = painterResource(2131231164),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.Crop,
        )
        // Tapping the icon only invokes onDismiss, so anything that should close the sheet has to
        // happen inside that callback.
        IconButton(onClick = onDismiss) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = null,
            )
        }
    }
}

/**
 * Modifier order makes the pill shape: the rounded background is applied before the padding, so
 * the 12 by 4 dp padding falls inside the colored shape, and wrapContentSize keeps the badge as
 * small as its text.
 */
@Composable
fun PremiumBadge() {
    Box(
        modifier = Modifier
            .background(LocalAppColors.current.iconAccent, RoundedCornerShape(16.dp))
            .padding(horizontal = 12.dp, vertical = 4.dp)
            .wrapContentSize(),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = stringResource(2132017867),
            color = colorResource(2131100385),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.body2,
        )
    }
}

/**
 * Centers the heading and badge as one group across the width, and CenterVertically lines up the
 * 24 sp heading and the smaller badge on their midlines.
 */
@Composable
fun GoPremiumTitle() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 18.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(2132017522),
            style = TextStyle(
                color = Color.Black,
                fontSize = 24.sp,
                fontWeight = FontWeight.SemiBold,
            ),
        )
        // Placed after the heading, so the badge appears to its right in left-to-right layouts.
        PremiumBadge()
    }
}

/**
 * Shows Go Premium modal as a bottom sheet.
 */
fun t_2.showGoPremiumModal(
    onGoPremiumClick: () -> Unit,
) {
    val onDismiss: () -> Unit = {}
    showDialog(2131165374) {
        GoPremiumModal(
            onGoPremiumClick = onGoPremiumClick,
            onDismiss = onDismiss,
        )
    }
}
