/*
 * Orders suggestions by one text key each. The key is the group title if the suggestion has a
 * group, otherwise its email; a null falls back to an empty string. The delegate then compares the
 * two keys.
 */
package app.share.adduser2

import app.suggestion.Suggestion

internal class SuggestionComparator<T>(
    private val delegate: Comparator<in String>,
) : Comparator<Suggestion> {

    override fun compare(o1: Suggestion, o2: Suggestion): Int {
        // For example, a group titled "Team" and an email key "ann" are compared as the strings
        // "Team" and "ann"; hasGroup true with a null group yields "".
        val s1 = if (o1.hasGroup()) {
            o1.group?.title ?: ""
        } else {
            o1.email ?: ""
        }
        val s2 = if (o2.hasGroup()) {
            o2.group?.title ?: ""
        } else {
            o2.email ?: ""
        }
        return delegate.compare(s1, s2)
    }
}
