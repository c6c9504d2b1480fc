package app.settingsui

/**
 * Returns true when [newQuery] is not blank and contains one of the separator characters.
 */
internal object InvalidQueryChecker : Function1<String, Boolean> {
    public override operator fun invoke(newQuery: String): Boolean {
        // A blank query never counts, even if it holds separator characters.
        if (newQuery.isBlank()) {
            return false
        }
        // Stops at the first separator found in the query.
        return SearchComponents.separators.any { newQuery.contains(it) }
    }
}
