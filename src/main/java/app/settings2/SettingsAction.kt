/*
 * Lists the settings actions: four parameterless objects for loading, reloading, logout and
 * refresh, plus data classes that carry the Boolean or Long value for each toggle or timer change.
 */
package app.settings2

sealed class SettingsAction {
    object LoadSettings: SettingsAction()
    object ReloadSettings: SettingsAction()
    object LogoutAction: SettingsAction()
    object RefreshAction: SettingsAction()

    data class ChangeAutoLockTimer(val timer: Long): SettingsAction()
    data class SendUsageData(val enable: Boolean): SettingsAction()
    data class AllowScreenCapture(val enable: Boolean): SettingsAction()
    data class AllowMobileNetwork(val allow: Boolean): SettingsAction()
    data class EnableMFA(val enable: Boolean): SettingsAction()
    data class StartBiometric(val enable: Boolean): SettingsAction()
}
