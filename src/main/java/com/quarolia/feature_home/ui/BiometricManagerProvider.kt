/*
 * Supplies an AndroidBiometricManager on demand. Each invoke passes the stored parameters, the
 * requested class and the qualifier to t0_2.v(androidComponent).a and returns its result.
 */
package com.quarolia.feature_home.ui

import B.a
import B.t0_2
import android.content.ComponentCallbacks
import com.quarolia.domain.interfaces.biometric.AndroidBiometricManager

class BiometricManagerProvider(
    private val androidComponent: ComponentCallbacks,
    private val qualifier: Ig.a_2?,
    private val parameters: (() -> Any?)?,
) : () -> AndroidBiometricManager {

    override fun invoke(): AndroidBiometricManager =
        t0_2.v(androidComponent).a(parameters, AndroidBiometricManager::class, qualifier)
}
