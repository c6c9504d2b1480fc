/*
 * A string predicate that accepts every input, shared through one companion instance.
 */
package actionsheet

class AlwaysTrueAction : ((String) -> Boolean) {
    override fun invoke(it: String): Boolean = true

    companion object {
        val Instance = AlwaysTrueAction()
    }
}
