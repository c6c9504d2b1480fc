package ui.listitem

import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.quarolia.actionsheets.R
import com.quarolia.actionsheets.databinding.FragmentActionSheetBinding
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.model.locker.contentitem.LockerItem

/** One row of an action sheet: its label and the action a tap hands to the sheet. */
class SheetRow<T>(@StringRes val label: Int, val action: T)

/**
 * Draws the sheet's header ([title], [icon]) and one row per entry of [rows], in order; the rows
 * left over and the info panel are hidden. A tap on a row hands its action to [onClick].
 */
internal fun <T> FragmentActionSheetBinding.showRows(
    title: String,
    icon: Drawable?,
    rows: List<SheetRow<T>>,
    onClick: (T) -> Unit,
) {
    showHeader(title, icon)
    infoSheet.isVisible = false
    showActionRows(rows, onClick)
}

/** Draws the sheet's header: [title] and, where given, [icon]. */
internal fun FragmentActionSheetBinding.showHeader(title: String, icon: Drawable?) {
    textView1.text = title
    imageView1.setImageDrawable(icon)
    imageView1.isVisible = icon != null
}

/** Shows one row per entry of [rows], in order, and hides the rest; a tap hands the row's action to [onClick]. */
internal fun <T> FragmentActionSheetBinding.showActionRows(rows: List<SheetRow<T>>, onClick: (T) -> Unit) {
    actionRows().forEachIndexed { index, rowView ->
        val row = rows.getOrNull(index)
        rowView.isVisible = row != null
        if (row != null) {
            rowView.setText(row.label)
            rowView.setOnRowClick { onClick(row.action) }
        }
    }
}

/**
 * Replaces the rows with the info panel for [item]: type, location, size and modified time, and
 * the number of items inside a locker or folder.
 */
internal fun FragmentActionSheetBinding.showItemInfo(item: ContentItem) {
    actionRows().forEach { it.visibility = View.GONE }
    val context = root.context
    infoSheet.isVisible = true
    infoSheet.setSecondaryVisible(true)
    with(infoSheet.binding) {
        label1.setText(R.string.info_type)
        value1.text = when (item) {
            is LockerItem -> context.getString(R.string.locker)
            is FolderItem -> context.getString(R.string.folder)
            else -> item.title.substringAfterLast('.', "")
        }
        label2.text = context.getString(R.string.info_modified_at, item.modtime)
        label3.setText(R.string.info_location)
        value3.text = item.path.ifEmpty { "/" }
        label4.setText(R.string.info_size)
        value4.text = item.fileSize
        value5.text = if (item is FileItem) "" else context.getString(R.string.info_items_count, item.itemsCount)
    }
}

private fun FragmentActionSheetBinding.actionRows() = listOf(
    actionRow1, actionRow2, actionRow3, actionRow4, actionRow5, actionRow6, actionRow7, actionRow8,
    actionRow9, actionRow10, actionRow11, actionRow12, actionRow13, actionRow14, actionRow15,
    actionRow16, actionRow17, actionRow18, actionRow19, actionRow20, actionRow21, actionRow22,
)
