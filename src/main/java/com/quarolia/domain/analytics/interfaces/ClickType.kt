/*
 * Click sources, each carrying the string value used for it.
 */
package com.quarolia.domain.analytics.interfaces

enum class ClickType(val value: String) {
    MENU("menu"),
    PROMOTION("promotionScreen"),
    SETTINGS("settingsScreen")
}
