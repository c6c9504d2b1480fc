/*
 * Holds the sync screen's title slot as a stored composable lambda, built once with the object,
 * and defines the title itself: one line of heading-styled text from a string resource.
 */
package app.sync.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.theme.LocalAppTypography
import com.quarolia.android.encrypt.cloud.R

internal object SyncContentComposables {
    val syncContentComposable: @Composable () -> Unit = { SyncTitleComposable() }

}

object SyncTitleComposable {
    @Composable
    operator fun invoke() {
        val text = stringResource(R.string.newSyncFragment_title)
        // Titles too long for the width are cut to a single line ending in an ellipsis; the style
        // follows the nearest provided app typography.
        Text(
            text = text,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalAppTypography.current.heading
        )
    }
}
