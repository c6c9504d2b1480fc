/*
 * Sealed platform type carrying a string tag; Android, tagged "android", is its only case.
 */
package com.quarolia.domain.repository

sealed class Platform(val type: String) {
    data object Android : Platform("android")
}
