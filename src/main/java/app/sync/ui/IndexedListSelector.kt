/*
 * Turns a per-item selector into a per-index function over items; out-of-range indices throw.
 */
package app.sync.ui

internal class IndexedListSelector<T>(
    private val selector: (T) -> Any?,
    private val items: List<T>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return this.selector(item)
    }
}
