package app.contentlist2

import java.util.Comparator

/**
 * Passes the second title first, which reverses the injected comparator's order.
 */
class TitleDescendingComparator(val comparator: Comparator<String>) : Comparator<ItemUI> {
    override fun compare(itemUI: ItemUI, itemUI2: ItemUI): Int {
        return comparator.compare(itemUI2.item.title, itemUI.item.title)
    }
}
