/*
 * Routes to biometrics directly or as a PendingIntent built from a Context, and back home.
 */
package com.quarolia.domain.interfaces.navigation

import android.app.PendingIntent
import android.content.Context

interface BiometricsNavigation {
    /**
     * A PendingIntent lets the route fire later, outside this call.
     */
    fun navigateToBiometricsPendingIntent(context: Context): PendingIntent
    fun navigateToBiometrics()
    fun navigateHome()
}
