/*
 * Produces an AndroidBiometricManager on demand: each invoke passes the stored qualifier, optional
 * parameter producer and requested class to a on the result of d_2.f(callbacks).
 */
package com.quarolia.feature_settings.view

import bh.a
import A.d_2
import android.content.ComponentCallbacks
import com.quarolia.domain.interfaces.biometric.AndroidBiometricManager

class BiometricManagerProvider(
    val callbacks: ComponentCallbacks,
    val qualifier: Zg.a_2?,
    val parameters: (() -> Any?)?
) : () -> AndroidBiometricManager {
    override fun invoke(): AndroidBiometricManager {
        val scope = d_2.f(callbacks)
        val type = AndroidBiometricManager::class
        return scope.a(qualifier, parameters, type)
    }
}
