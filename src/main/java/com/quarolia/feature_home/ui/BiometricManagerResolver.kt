/*
 * Resolves an AndroidBiometricManager anew on every invoke, passing the stored qualifier and
 * parameters to the lookup obtained for the callbacks object; nothing is cached here.
 */
package com.quarolia.feature_home.ui

import bh.a
import android.content.ComponentCallbacks
import com.quarolia.domain.interfaces.biometric.AndroidBiometricManager

class BiometricManagerResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Zg.a_2?,
    private val parameters: (() -> Any?)?,
) : Function0<AndroidBiometricManager> {
    override fun invoke(): AndroidBiometricManager =
        A.d_2.f(callbacks).a(qualifier, parameters, AndroidBiometricManager::class)
}
