package com.quarolia.feature_authentication.ui.finish_settings_account

import mvi.ViewEffect
import mvi.ViewState

/** What the finish-setting-account screen shows, or where it leads. */
sealed interface FinishSettingAccountState : ViewState

/** The screen, with the account's e-mail as [text]. */
data class Screen(val text: String) : FinishSettingAccountState

/** Leaves the screen as [navigationEvent] says (see FinishSettingAccountNavigation.navigate). */
data class Navigation(val navigationEvent: ViewEffect) : FinishSettingAccountState
