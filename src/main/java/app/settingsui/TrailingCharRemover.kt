/*
 * Drops the last character, so "abcd" becomes "abc". The input must not be empty.
 */
package app.settingsui

internal object TrailingCharRemover : Function1<String, String> {
    public override operator fun invoke(submitQuery: String): String {
        val lastIndex = submitQuery.length - 1
        return submitQuery.substring(0, lastIndex)
    }
}
