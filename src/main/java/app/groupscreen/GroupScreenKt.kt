/*
 * Builds the group screen: GroupContent wraps the view state and callbacks in a Scaffold whose top
 * bar, bottom bar and body are separate composables. GroupContent keeps local copies of the sort
 * and order selectors and refreshes them from the view state through effects. EmptyPlaceholder is
 * a standalone top-aligned message column. SelectionDialog turns the current path into a list of
 * (title, id, type) triples for PathHeader and returns the chosen triple through hideDialog.
 */
package app.groupscreen

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.group.GroupViewState
import app.group.PathType
import app.theme.AppTypography
import com.quarolia.domain.interfaces.ActivityHelper
import com.quarolia.domain.model.locker.ContentType
import com.quarolia.feature_home.ui.groups.group.ToolbarState
import header.PathHeaderAction
import listing.clearFocusOnKeyboardDismiss

@Composable
fun GroupContent(
    modifier: Modifier,
    toolbarState: ToolbarState,
    state: GroupViewState,
    isFoldersEmpty: Boolean,
    onAvatarClick: (Context) -> Unit,
    onSearch: (Context, String) -> Unit,
    onSync: (Context) -> Unit,
    onAdd: (Context) -> Unit,
    onDelete: (Context) -> Unit,
    onOrder: () -> Unit,
    onSortSelected: () -> Unit,
    onItemClick: () -> Unit,
    onItemToggled: () -> Unit,
    onRefresh: (Context) -> Unit,
    onContentAction: (Context) -> Unit,
) {
    // Keyed on stateStatus, so a new status value replaces the remembered holder, and nothing here
    // writes to it.
    val stateStatus by remember(state.stateStatus) { mutableStateOf(state.stateStatus) }
    // Remembered without a key, so only the first composition reads the view state here and later
    // values arrive through the effects below.
    var sortState by remember { mutableStateOf(state.sortSelector) }
    var orderState by remember { mutableStateOf(state.orderSelector) }
    // Keep the local selectors in sync with the view state.
    LaunchedEffect(state.orderSelector) { orderState = state.orderSelector }
    // An effect runs after the composition that sees the new key, so one frame still uses the
    // previous selector before the write triggers a recomposition.
    LaunchedEffect(state.sortSelector) { sortState = state.sortSelector }
    Scaffold(
        modifier = modifier.clearFocusOnKeyboardDismiss(),
        topBar = { GroupScreenBody(state, onItemClick, toolbarState) },
        bottomBar = { GroupScreenMoveHereButton(state, onItemToggled) },
    ) {
        // Callback names cross over: the child's onOrder receives onSortSelected and its onSorting
        // receives onOrder, so check both sides before renaming either one.
        LockerContentScreen(
            modifier = modifier,
            groupState = state,
            onAvatarClick = onAvatarClick,
            onSync = onSync,
            sortSelector = sortState,
            orderSelector = orderState,
            onContentAction = onContentAction,
            onRefresh = onRefresh,
            onOrder = onSortSelected,
            state = stateStatus,
            onSearch = onSearch,
            onAdd = onAdd,
            onDelete = onDelete,
            isFoldersEmpty = isFoldersEmpty,
            onSorting = onOrder,
        )
    }
}

/**
 * Shows an image, a headline and a secondary line stacked from the top and centered horizontally,
 * with grid_8 padding on both sides.
 */
@Composable
fun EmptyPlaceholder(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = dimensionResource(id = R.dimen.grid_8)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_locker_first),
            contentDescription = null,
            modifier = Modifier
                .padding(bottom = dimensionResource(id = R.dimen.grid_8)),
        )
        Text(
            text = stringResource(id = R.string.r_100_ui_message_49),
            modifier = Modifier,
            style = AppTypography.textM,
        )
        // Unlike the headline above it, this line gets bold text, the text_secondary color and
        // grid_3 vertical padding.
        Text(
            text = stringResource(id = R.string.r_100_ui_message_50),
            modifier = Modifier
                .padding(
                    vertical = dimensionResource(id = R.dimen.grid_3),
                ),
            style = AppTypography.boldTextM,
            color = colorResource(id = R.color.text_secondary),
        )
    }

}

/**
 * Shows the current path as a breadcrumb header, and the triple of the entry the user picks is
 * passed to hideDialog.
 */
@Composable
fun SelectionDialog(
    groupState: GroupViewState,
    hideDialog: (Triple<String, String, ContentType?>) -> Unit,
) {
    // When the context does not implement ActivityHelper, the cast gives null, and that null is
    // passed on to PathHeaderAction.
    val activityHelper = LocalContext.current as? ActivityHelper
    // A non-empty path uses the root folder's title, or an empty string if the root folder or its
    // title is null. An empty path falls back to the parsing headline.
    val title: String = if (groupState.currentPath.size >= 1) {
        groupState.rootFolder?.title.orEmpty()
    } else groupState.parsing.headline
    PathHeader(
        title = title,
        headerAction = PathHeaderAction(activityHelper, 4),
        items = buildList<Triple<String, String, ContentType?>> {
            // Keeps path order. HOME becomes a localized label with an empty id and a null type,
            // LOCKER keeps the LOCKER type, and every other type becomes FOLDER. A missing folder
            // gives empty strings for both title and id.
            addAll(
                groupState.currentPath.map {
                    when (it.type) {
                        PathType.HOME -> Triple(stringResource(id = R.string.r_100_ui_message_134), "", null)
                        PathType.LOCKER -> {
                            Triple(it.folder?.title.orEmpty(),  it.folder?.id.orEmpty(), ContentType.LOCKER)
                        }
                        else ->
                            Triple(it.folder?.title.orEmpty(), it.folder?.id.orEmpty(), ContentType.FOLDER)
                    }
                }.toList()
            )
        },
        onItemSelected = hideDialog
    )
}
