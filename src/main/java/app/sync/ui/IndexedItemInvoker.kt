package app.sync.ui

/**
 * Maps a list index to the item at that index and passes the item to [transform].
 */
class IndexedItemInvoker(
    val transform: Function1<Any?,Any?>,
    val items: List<Any?>
) : Function1<Int,Any?> {
    /**
     * An index outside 0 until items.size throws IndexOutOfBoundsException before transform runs.
     */
    override operator fun invoke(index: Int): Any? {
        val item = items[index]
        return transform.invoke(item)
    }
}
