/*
 * Maps stored appearance strings to enum constants, treating any unrecognized string as SYSTEM.
 */
package com.quarolia.domain.model.settings

enum class Appearance(val value: String) {
    SYSTEM("system"),
    LIGHT("light"),
    DARK("dark");

    companion object {

        /**
         * Matching is case-sensitive: "dark" gives DARK, but "Dark" falls back to SYSTEM.
         */
        fun getAppearance(appearance: String): Appearance {
            return when (appearance) {
                LIGHT.value -> LIGHT
                DARK.value -> DARK
                else -> SYSTEM
            }
        }
    }
}
