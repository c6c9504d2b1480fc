package app.groups2

import app.contentlist2.ItemUI

/** The same row, selected or not. */
internal fun ItemUI.withSelected(selected: Boolean) = copy(isSelected = selected)
