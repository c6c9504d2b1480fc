package app.contentlist2

/**
 * Sort key for DATE: the wrapped item's modtime, which may be null.
 */
object ModtimeSelectorLambda : Function1<ItemUI, Comparable<*>?> {
    override fun invoke(itemUI: ItemUI): Comparable<*>? {
        return itemUI.item.modtime
    }
}
