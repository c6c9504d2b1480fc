/*
 * Collects string keys for stored tokens, settings, counters and flags in one object, so readers
 * and writers share one literal. Most values repeat the constant name in upper case, but several
 * do not.
 */
package com.quarolia.domain.interfaces

object PreferencesConst {
    const val TOKEN = "TOKEN"
    const val EXPIRES_AT = "EXPIRES_AT"
    const val INVALID_TOKEN = "INVALID_TOKEN"
    const val VERIFIER = "VERIFIER"
    const val ATTEMPT = "ATTEMPT"
    const val DATABASE_KEY = "DATABASE_KEY"
    const val PREMIUM_USER = "PREMIUM_USER"
    const val USER_ID = "USER_ID"
    const val NC_ENDPOINT = "NC_ENDPOINT"
    const val NC_USERNAME = "NC_USERNAME"
    const val NC_PASSWORD = "NC_PASSWORD"
    const val NC_UNIQUE_USER_ID = "NC_UNIQUE_USER_ID"
    const val CLOUD_URI = "CLOUD_URI"
    /**
     * The value is the lower-case 'key_root_folder_id', not the constant name, so stored data is
     * found only under that exact string.
     */
    const val PREFS_KEY_ROOT_FOLDER_ID = "key_root_folder_id"
    const val RENEW_TOKEN = "RENEW_TOKEN"
    const val RENEW_EXPIRES_AT = "RENEW_EXPIRES_AT"
    const val APP_BACKGROUND = "APP_BACKGROUND"
    const val AUTO_LOCK = "AUTO_LOCK"
    const val PNS_KEY = "PNS_KEY"
    const val FILLED_RATING_FORM = "FILLED_RATING_FORM"
    const val APP_STARTED_COUNT = "APP_STARTED_COUNT"
    const val DEVICE_UPDATE_CHECK = "DEVICE_UPDATE_CHECK"
    const val MIGRATION_CHECK = "MIGRATION_CHECK"
    /**
     * Lower-case value, unlike most keys here.
     */
    const val ASKED_EXTERNAL_STORAGE_PERMISSION = "asked_external_storage_permission"
    const val NPS_DELAY = "NPS_DELAY"
    const val NPS_DELAY_TIMESTAMP = "NPS_DELAY_TIMESTAMP"
    const val USER_TRASH_RETENTION = "USER_TRASH_RETENTION"
    const val AUTHENTICATION_FLOW = "AUTHENTICATION_FLOW"
    const val KEY_DEVICE_IDENTIFIER = "KEY_DEVICE_IDENTIFIER"
    /**
     * The value 'new_feature_request-files' mixes underscores and a hyphen, so it must match
     * exactly.
     */
    const val FEATURE_MODAL_REQUEST_FILES = "new_feature_request-files"
    const val DB_CRYPTO_KEY = "DB_CRYPTO_KEY"
    const val MFA_PROCESS_STARTED = "mfa_process_started"
    const val ONBOARDING = "ONBOARDING"
    const val BIOMETRIC_BANNER = "BIOMETRIC_BANNER"
    /**
     * auto_lock_enabled and auto_lock_executed are lower-case keys distinct from AUTO_LOCK above.
     */
    const val AUTO_LOCK_ENABLED = "auto_lock_enabled"
    const val AUTO_LOCK_EXECUTED = "auto_lock_executed"
    const val NEXT_APP_REVIEW = "NEXT_APP_REVIEW"
}
