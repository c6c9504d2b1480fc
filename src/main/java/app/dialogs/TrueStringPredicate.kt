/*
 * Accepts every string, so as a validity check it never rejects input.
 */
package app.dialogs

object TrueStringPredicate : Function1<String, Boolean> {
    override fun invoke(value: String): Boolean {
        return true
    }
}
