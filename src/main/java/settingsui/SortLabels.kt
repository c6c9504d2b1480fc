package settingsui

import com.quarolia.domain.model.SortSelector
import com.quarolia.ui.R

/** The label of a sort field, as the sort bar shows it. */
fun getSortLabelRes(sortSelector: SortSelector): Int = when (sortSelector) {
    SortSelector.TITLE -> R.string.sort_by_name
    SortSelector.DATE -> R.string.sort_by_date
    SortSelector.SIZE -> R.string.sort_by_size
    SortSelector.GROUP_MEMBERS_COUNT -> R.string.sort_by_members
}
