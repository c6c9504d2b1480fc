/*
 * Cleans and checks file names and keys. validateFilename replaces each forbidden character with
 * an underscore. The verify methods return true only when a trimmed name has no forbidden
 * character and no trailing dot, when a key has exactly 25 characters after trimming and
 * removeSpaces, or when a name is not a Windows reserved device name.
 */
package com.quarolia.domain.validator

import com.quarolia.domain.util.removeSpaces

object Validator {
    private const val KEY_SIZE = 25
    private const val REPLACEMENT_CHAR = "_"

    private val INVALID_CHARACTERS = listOf(
        "<",
        ">",
        ":",
        "\"",
        "\\",
        "/",
        "|",
        "?",
        "*",
        ",",
    )
    private val WINDOWS_RESERVED_KEYWORDS = listOf(
        "CON",
        "PRN",
        "AUX",
        "NUL",
        "COM1",
        "COM2",
        "COM3",
        "COM4",
        "COM5",
        "COM6",
        "COM7",
        "COM8",
        "COM9",
        "LPT1",
        "LPT2",
        "LPT3",
        "LPT4",
        "LPT5",
        "LPT6",
        "LPT7",
        "LPT8",
        "LPT9",
        "CLOCK\$",
    )

    /**
     * Example: 'a/b:c' becomes 'a_b_c'; ignoreCase changes nothing because none of the listed
     * characters has case.
     */
    fun validateFilename(filename: String): String {
        var cleanedFilename = filename
        for (char in INVALID_CHARACTERS) {
            cleanedFilename = cleanedFilename.replace(char, REPLACEMENT_CHAR, ignoreCase = true)
        }
        return cleanedFilename
    }

    fun verifyInvalidCharacters(name: String): Boolean {
        val nameLowerCase = name.trim().lowercase()
        // Lowercasing does not affect the symbol check; an empty name or one ending in '.' also
        // fails.
        return if (INVALID_CHARACTERS.any { nameLowerCase.contains(it) }) {
            false
        } else return nameLowerCase.isNotEmpty() && nameLowerCase.last() != '.'
    }

    fun verifyKeySize(key: String): Boolean {
        val keyCleanedAndLowerCase = key.trim().lowercase().removeSpaces()
        return if (keyCleanedAndLowerCase.isNotEmpty()) {
            keyCleanedAndLowerCase.count() == KEY_SIZE
        } else {
            false
        }
    }

    fun verifyReservedKeyWords(name: String): Boolean {
        val nameLowerCase = name.trim().lowercase()
        // Compares the whole name case-insensitively, so 'con' is rejected but 'con.txt' passes.
        return !WINDOWS_RESERVED_KEYWORDS.any { nameLowerCase == it.lowercase() }
    }
}
