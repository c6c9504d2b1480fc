/*
 * Turns a per-item mapper into a per-index function by reading items[index] first.
 */
package app.sync.ui

internal class IndexedListMapper<T>(
    private val mapper: (T) -> Any?,
    private val items: List<T>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return this.mapper(item)
    }
}
