/*
 * Holds two prebuilt composable lambdas as object fields, so each is one shared instance that
 * callers pass as slot content.
 */
package actionsheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.quarolia.actionsheets.R
import app.theme.ThemeTypographyKey

internal object ActionSheetComposables {

    /**
     * Button label: the download string, upper-cased, styled with the current theme's buttonText.
     */
    val tonalButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.general_action_download).uppercase(),
            style = ThemeTypographyKey.current.buttonText,
        )
    }

    /**
     * An icon whose content description is the open string, so screen readers announce it.
     */
    val textContent: @Composable () -> Unit = {
        Icon(
            imageVector = P.a_2.a(),
            contentDescription = stringResource(R.string.general_action_open),
            tint = Color.d,
        )
    }
}
