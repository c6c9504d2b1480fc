package app.groups

import androidx.paging.compose.LazyPagingItems
import app.group.UiGroup

/** The paged groups as the groups list draws them. */
typealias GroupItems = LazyPagingItems<UiGroup>
