package app.contentlist2

/**
 * Sort key for SIZE: the wrapped item's size, which may be null.
 */
object SizeSelectorLambda : Function1<ItemUI, Comparable<*>?> {
    override fun invoke(itemUI: ItemUI): Comparable<*>? {
        return itemUI.item.size
    }
}
