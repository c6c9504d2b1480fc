/*
 * Routes to and from the biometrics approval screen. It does this through a deep-link
 * PendingIntent, direct navigation by destination id, and a global action home.
 */
package app.navigation2

import android.app.PendingIntent
import android.content.Context
import androidx.navigation.NavDeepLinkBuilder
import app.navigation.NavigationDirections
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.domain.interfaces.navigation.BiometricsNavigation
import navigator.AppNavigator

/**
 * Navigation to and from the screen that approves a web login with this phone's biometrics.
 */
class BiometricsNavigationImpl(
    private val appNavigator: AppNavigator
) : BiometricsNavigation {

    /**
     * Opening this intent starts at the biometrics destination of the main nav graph without going
     * through the app navigator.
     */
    override fun navigateToBiometricsPendingIntent(context: Context): PendingIntent =
        NavDeepLinkBuilder(context)
            .setGraph(R.navigation.nav_graph)
            .setDestination(R.id.biometricsFragment)
            .createPendingIntent()

    override fun navigateToBiometrics() = appNavigator.navigate(R.id.biometricsFragment)

    /**
     * Home is reached through the graph's global action, not by destination id.
     */
    override fun navigateHome() = appNavigator.navigate(NavigationDirections.BiometricsToHomeAction())
}
