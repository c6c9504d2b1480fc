package app.contentlist2

import java.util.Comparator

/**
 * Compares only the titles, using the injected string comparator, which ItemList passes as
 * case-insensitive.
 */
class TitleAscendingComparator(val comparator: Comparator<String>) : Comparator<ItemUI> {
    override fun compare(itemUI: ItemUI, itemUI2: ItemUI): Int {
        return comparator.compare(itemUI.item.title, itemUI2.item.title)
    }
}
