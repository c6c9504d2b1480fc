/*
 * Declares analytics hooks for toggles such as auto-lock, biometrics, MFA and anonymous data, for
 * recovery-key and master-password flows, for logout and for two organisation buttons. Every
 * action parameter defaults to a public companion constant, so callers can omit it or refer to the
 * same name elsewhere.
 */
package com.quarolia.domain.analytics.interfaces

interface ManageSettingsAnalytics {

    fun autoLockAction(
        action: String = AUTO_LOCK_ACTION,
        label: String
    )

    fun biometrics(
        action: String = BIOMETRICS,
        label: String
    )

    fun useMFA(
        action: String = USE_MFA,
        label: String
    )

    fun recoveryKeyScreen(action: String = RECOVERY_KEY_SCREEN)

    fun resetRecoveryKeySuccess(action: String = RESET_RECOVERY_KEY_SUCCESS)

    fun resetRecoveryKeyIntent(action: String = RESET_RECOVERY_KEY_INTENT)

    fun recoveryKeyCopy(action: String = RECOVERY_KEY_COPY)

    fun resetMasterPassIntent(action: String = RESET_MASTER_PASS_INTENT)

    fun resetMasterPassSuccess(action: String = RESET_MASTER_PASS_SUCCESS)

    fun enterRecoveryKeyScreen(action: String = ENTER_RECOVERY_KEY_SCREEN)

    fun enterRecoveryKeySuccess(action: String = ENTER_RECOVERY_KEY_SUCCESS)

    fun logoutAction(action: String = LOGOUT_ACTION)

    /**
     * enable has no default and is passed alongside label, so every caller must give both.
     */
    fun anonymousData(
        action: String = ANONYMOUS_DATA,
        label: String,
        enable: Boolean
    )

    /**
     * This call carries only the flag, with no action or label, and nothing here links it to
     * anonymousData, so callers that want both effects make both calls.
     */
    fun setAnalyticsCollectionEnabled(enable: Boolean)

    fun organizationStorageInfoClick(action: String = ORGANIZATION_STORAGE_INFO_CLICK)

    fun adminPanelButtonClick(action: String = ADMIN_PANEL_BUTTON_CLICK)

    companion object {
        const val ANONYMOUS_DATA = "anonymousData"
        const val AUTO_LOCK_ACTION = "autoLockAction"
        const val BIOMETRICS = "biometrics"
        const val USE_MFA = "useMFA"
        // No method here uses FILE_MANAGEMENT as a default, so it reaches an event only when a
        // caller passes it explicitly.
        const val FILE_MANAGEMENT = "fileManagement"
        const val ENTER_RECOVERY_KEY_SCREEN = "enterRecoveryKeyScreen"
        const val ENTER_RECOVERY_KEY_SUCCESS = "enterRecoveryKeySuccess"
        const val LOGOUT_ACTION = "logoutAction"
        const val RECOVERY_KEY_SCREEN = "recoveryKeyScreen"
        const val RESET_RECOVERY_KEY_SUCCESS = "resetRecoveryKeySuccess"
        const val RESET_RECOVERY_KEY_INTENT = "resetRecoveryKeyIntent"
        const val RECOVERY_KEY_COPY = "recoveryKeyCopy"
        const val RESET_MASTER_PASS_INTENT = "resetMasterPassIntent"
        const val RESET_MASTER_PASS_SUCCESS = "resetMasterPassSuccess"
        const val ORGANIZATION_STORAGE_INFO_CLICK = "organizationStorageInfoClick"
        const val ADMIN_PANEL_BUTTON_CLICK = "adminPanelButtonClick"
    }
}
