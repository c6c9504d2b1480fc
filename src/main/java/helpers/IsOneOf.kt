package helpers

/** Whether this file name ends with one of [types] (extensions such as ".png"), in any case. */
fun String.isOneOf(types: List<String>): Boolean = types.any { endsWith(it, ignoreCase = true) }
