/*
 * Leaves the finish-setting-account screen by its two graph actions. It also maps the screen's
 * view effects onto those actions or onto the browser.
 */
package app.navigation2

import actions.openUrl
import android.content.Context
import androidx.navigation.ActionOnlyNavDirections
import app.R
import app.feature.security.BrowserEffect
import app.feature.security.NavigationEffect
import com.quarolia.domain.interfaces.navigation.FinishSettingAccountNavigation
import mvi.ViewEffect
import navigator.AppNavigator

/**
 * Navigation out of the finish-setting-account screen; web pages open in the browser.
 */
class FinishSettingAccountNavigationImpl(
    private val appNavigator: AppNavigator,
    private val context: Context
) : FinishSettingAccountNavigation {

    override fun navigateToSplash() = appNavigator.navigate(
        ActionOnlyNavDirections(R.id.action_finishSettingAccountFragment_to_splashFragment)
    )

    override fun navigateToLogin() = appNavigator.navigate(
        ActionOnlyNavDirections(R.id.action_finishSettingAccountFragment_to_loginFragment)
    )

    /**
     * Links open through context.openUrl, BrowserEffectNone goes to splash and NavigateToLogin
     * goes to login.
     */
    override fun navigate(event: ViewEffect) {
        // There is no else branch, so any other effect does nothing.
        when (event) {
            is BrowserEffect.OpenWebBrowser -> context.openUrl(event.link)
            is BrowserEffect.BrowserEffectNone -> navigateToSplash()
            is NavigationEffect.NavigateToLogin -> navigateToLogin()
        }
    }
}
