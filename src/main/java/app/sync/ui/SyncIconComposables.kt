/*
 * Provides four icon slots as stored composable lambdas, each drawing one Icon from a drawable
 * with no content description, so accessibility services treat them as decorative. The first three
 * share one tint; the fourth adds a modifier and takes its tint from a color resource.
 */
package app.sync.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource

internal object SyncIconComposables {
    val iconComposable1: @Composable () -> Unit = { SyncIcon1Composable() }
    val iconComposable2: @Composable () -> Unit = { SyncIcon2Composable() }
    val iconComposable3: @Composable () -> Unit = { SyncIcon3Composable() }
    /**
     * This slot points to SyncIconPaddedComposable, not to a fourth numbered icon.
     */
    val iconComposable4: @Composable () -> Unit = { SyncIconPaddedComposable() }
}


object SyncIcon1Composable {
    @Composable
    operator fun invoke() {
        val painter = painterResource(R.drawable.ic_cloud_off_black_24dp)
        Icon(painter = painter, contentDescription = null, tint = j0.D_2.h)
    }
}
object SyncIcon2Composable {
    @Composable
    operator fun invoke() {
        val painter = painterResource(R.drawable.baseline_article_24)
        Icon(
            painter = painter,
            contentDescription = null,
            tint = j0.D_2.h
        )
    }
}
/**
 * Same as SyncIcon1Composable except for the drawable it loads.
 */
object SyncIcon3Composable {
    @Composable
    operator fun invoke() {
        val painter = painterResource(R.drawable.ic_cloud_off_black_24dp_eb)
        Icon(painter = painter, contentDescription = null, tint = j0.D_2.h)
    }
}
object SyncIconPaddedComposable {
    @Composable
    operator fun invoke() {
        val labelResId = R.drawable.ic_delete_black_24dp
        val painter = painterResource(labelResId)
        val modifier = androidx.compose.foundation.layout.e_2.d(Modifier)
        // colorResource resolves the numeric id against the current configuration, so the tint can
        // follow resource variants of that color.
        val textColor = colorResource(2131099692)
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = modifier,
            tint = textColor
        )
    }
}
