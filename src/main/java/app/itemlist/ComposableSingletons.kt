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
     * The more button uses this empty-list illustration and its description as its icon content.
     */
    @JvmField
    val itemsListEmptyLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.kitchensink_illustration_dark),
            contentDescription = stringResource(R.string.list_is_empty_description),
        )
    }
}
