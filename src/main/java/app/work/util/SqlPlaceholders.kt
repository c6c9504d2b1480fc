package app.work.util

/**
 * Appends Sequence of Placeholder - '?'
 *
 * @param numberOfPlaceholders Number of Placeholders.
 * @param builder [StringBuilder] instance.
 */
internal fun appendPlaceholders(numberOfPlaceholders: Int, builder: StringBuilder) {
    // Zero or negative counts append nothing. For 3 the builder receives "?,?,?".
    if (numberOfPlaceholders > 0) {
        val placeholders = ArrayList<String>(numberOfPlaceholders)
        repeat(numberOfPlaceholders) {
            placeholders.add("?")
        }
        builder.append(placeholders.joinToString(","))
    }
}
