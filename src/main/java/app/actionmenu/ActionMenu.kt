/*
 * Builds popup menus from title, icon and state triples and maps a clicked position back to a
 * locker item or the chooser. The adapter gets only rows that are not HIDDEN, while the click
 * listener gets the full list and reports positions through onClick.
 */
package app.actionmenu

import android.view.View
import com.quarolia.domain.enums.ActionState
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.ui.R
import L.n0_2
import q.J_2

fun createPopupMenu(
    anchorView: View,
    items: ArrayList<Triple<String, Int, ActionState>>,
    bottomMargin: Int?,
    onClick: (position: Int) -> Unit
): J_2 {
    return J_2(anchorView.context).apply {
        val pathItemAdapter = PathItemAdapter(
            anchorView.context,
            items.filter { it.third != ActionState.HIDDEN }
        )
        p(pathItemAdapter)
        // Make the popup modal
        H = true
        I.setFocusable(true)
        this.x = anchorView
        // A null margin leaves the popup's own value untouched.
        if (bottomMargin != null) {
            e = bottomMargin
        }
        i(n0_2.d(anchorView.context, R.drawable.shape_rounded_corners))
        y = PopupItemClickListener(items, this, onClick)
    }
}

fun View.showActionMenu(
    canChoose: Boolean,
    menuItems: List<Pair<String, Int>>,
    items: List<LockerItem>,
    selectedItem: LockerItem?,
    onLockerItemClick: (LockerItem) -> Unit,
    onOpenChooser: () -> Unit,
) {
    // Every row is made AVAILABLE, so the listener accepts a click on any of them.
    val list = menuItems
        .map { Triple(it.first, it.second, ActionState.AVAILABLE) }
    createPopupMenu(
        anchorView = this,
        items = ArrayList(list),
        resources.getDimensionPixelSize(R.dimen.popup_menu_margin)
    ) {
        // The trailing entries stand for the selected locker and, without choosing, the chooser
        val lastIndex = menuItems.lastIndex
        // For example, with four menu rows and canChoose false, position 3 opens the chooser, 2
        // picks selectedItem, and 0 and 1 pick items[0] and items[1]. With canChoose, position 3
        // picks selectedItem instead. A null selectedItem makes its row do nothing.
        if (canChoose) {
            if (it == lastIndex) {
                selectedItem?.let(onLockerItemClick)
            } else {
                onLockerItemClick(items[it])
            }
        } else {
            when (it) {
                lastIndex -> onOpenChooser()
                lastIndex - 1 -> selectedItem?.let(onLockerItemClick)
                else -> onLockerItemClick(items[it])
            }
        }
    }.b()
}
