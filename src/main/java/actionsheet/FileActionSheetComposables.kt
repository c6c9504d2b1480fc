/*
 * Holds two composable lambdas for the file action sheet: an icon described by the open string,
 * and a button label that upper-cases the packages string inside a padded Box.
 */
package actionsheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.quarolia.actionsheets.R
import listing.dimenToSp

internal object FileActionSheetComposables {

    val textContent: @Composable () -> Unit = {
        Icon(
            imageVector = P.a_2.a(),
            contentDescription = stringResource(R.string.general_action_open),
            tint = Color.d,
        )
    }

    /**
     * The Box adds 6 dp above and below the text, so the label sits taller than a bare Text would.
     */
    val tonalButtonContent: @Composable RowScope.() -> Unit = {
        Box(
            modifier = Modifier.padding(vertical = 6.dp),
            contentAlignment = Alignment.b,
        ) {
            Text(
                text = stringResource(R.string.file_details_packages).uppercase(),
                fontSize = dimenToSp(R.dimen.spacing_m),
                textAlign = TextAlign.e,
            )
        }
    }
}
