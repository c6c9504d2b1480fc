package com.quarolia.domain.interfaces

/**
 * Remote feature toggles, by their key in the flag service. Value toggles (isValue) carry an Int or
 * String instead of on/off; defaultValue applies when the service has none.
 */
enum class FeatureToggle(val key: String, val isValue: Boolean = false, val defaultValue: Any = false) {
    NEW_TRANSFERS("new-transfers"),
    TRASH_BIN("trash-bin"),
    EDITOR_ROLE("editor-role"),
    THUMBNAILS_V2("thumbnails-v2"),
    FORCE_UPDATE_B2B("force-update-b2b"),
    FORCE_UPDATE_B2C("force-update-b2c"),
    REQUEST_FILES("request-files", isValue = true, defaultValue = 0),
    DAYS_IN_TRASH("days-in-trash", isValue = true, defaultValue = 30),
    TEST_APP_UPDATE("test-app-update", isValue = true, defaultValue = 0),
    SPECIAL_OFFER("special-offer", isValue = true, defaultValue = ""),
}
