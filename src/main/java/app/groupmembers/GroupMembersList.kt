/*
 * Builds the items of a group-members lazy column as a function object over LazyListScope, so an
 * instance can be passed wherever such a content lambda is accepted. All inputs are fixed at
 * construction, and invoke reads them each time it runs. Every item key must be unique across the
 * whole list, because Compose rejects duplicate keys. The callbacks are only wired to clicks and
 * are never called during invoke.
 */
package app.groupmembers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R

// Content of the group members LazyColumn: optional empty-search item, optional header, then one row per member.
private class GroupMembersList(
    private val showEmptyState: Boolean,
    private val showHeader: Boolean,
    private val headerText: String,
    private val memberNames: List<String>,
    private val searchText: String,
    private val onClear: () -> Unit,
    private val allowRemove: Boolean,
    private val onRemoveMember: (String) -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        if (showEmptyState) {
            lazyColumn.item("empty_search") {
                showEmptyState(
                    modifier = Modifier.fillParentMaxSize(1f),
                    searchText = searchText
                )
            }
        }
        if (showHeader) {
            // Because the header text is used as its key, it must not equal empty_search or any
            // member name.
            lazyColumn.item(headerText) {
                androidx.compose.material3.Text(
                    text = headerText,
                    modifier = Modifier
                        .clickable(onClick = onClear)
                        .padding(top = 16.dp, bottom = 8.dp),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
        // Each member name is its row's key, so two members with the same name would break the
        // list. These keys also let Compose keep row state when members move.
        lazyColumn.items(
            count = memberNames.size,
            key = { index -> memberNames[index] },
            contentType = { null }
        ) { index ->
            val name = memberNames[index]
            // The click lambda is remembered per callback and name, so recomposition reuses the
            // same instance until either of them changes.
            showMemberRow(
                email = name,
                actionText = if (allowRemove) {
                    // The Remove button is shown only when removing is allowed; otherwise the row
                    // shows a spacer and offers no way to call onRemoveMember.
                    stringResource(R.string.remove)
                } else {
                    null
                },
                actionDescription = name,
                onActionClick = remember(onRemoveMember, name) {
                    { onRemoveMember(name) }
                }
            )
        }
    }
}
