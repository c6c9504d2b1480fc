/*
 * Turns a list and a transform into a function from an index to the converted item.
 */
package app.sync.ui

class ListIndexMapper<I, N>(val transform: (I) -> N, val items: List<I>): (Int) -> N {
    override fun invoke(index: Int): N {
        return transform(items[index])
    }
}
