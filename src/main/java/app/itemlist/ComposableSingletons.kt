package app.itemlist

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

/**
 * Holds the icon lambda as one shared static field so every row reuses the same instance.
 */
internal object ComposableSingletons {
    /**
     * The more button's icon content: the more icon and its description.
     */
    @JvmField
    val itemsListEmptyLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_more),
            contentDescription = stringResource(R.string.menu_more),
        )
    }
}
