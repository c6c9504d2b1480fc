package groups.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.quarolia.feature_home.R

/** The list with no groups: the prompt to create one, when [isEmpty] allows it. */
@Composable
internal fun LazyItemScope.EmptyItemContent(isEmpty: Boolean, onCreate: () -> Unit) {
    if (isEmpty) GroupsScreenContent(Modifier.fillParentMaxSize(), onCreate)
}

/** The list whose first page failed: a message and a button that loads it again. */
@Composable
internal fun LazyItemScope.ErrorItemContent(onRetry: () -> Unit) {
    Column(
        modifier = Modifier.fillParentMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.groups_list_error))
        TextButton(onClick = onRetry) { Text(stringResource(R.string.groups_list_retry)) }
    }
}

/** The three-dot icon of a group's more-options button. */
@Composable
fun MoreIcon() {
    Icon(painterResource(R.drawable.ic_more), contentDescription = stringResource(R.string.groups_more_options))
}
