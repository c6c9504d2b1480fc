package app.sync.ui

/**
 * Maps a list index to the item at that index and passes the item to [mapper].
 */
class IndexedLazyInvoker(
    val mapper: Function1<Any?,Any?>,
    val items: List<Any?>
) : Function1<Int,Any?> {
    /**
     * An index outside 0 until items.size throws IndexOutOfBoundsException before mapper runs.
     */
    override operator fun invoke(index: Int): Any? {
        val item = items[index]
        return mapper.invoke(item)
    }
}
