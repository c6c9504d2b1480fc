package com.quarolia.feature_biometrics.ui

import android.hardware.biometrics.BiometricPrompt
import android.os.CancellationSignal
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.util.concurrent.Executor

/**
 * The sensor under Robolectric: the system's biometric prompt that, when [succeed] is called, hands back the
 * crypto object it was asked to unlock, as a device does (Robolectric's own ShadowBiometricPrompt answers
 * without it, so a keystore-bound cipher never comes back).
 */
@Implements(BiometricPrompt::class, minSdk = 28)
class CryptoBiometricPrompt {
    @Implementation
    protected fun authenticate(
        crypto: BiometricPrompt.CryptoObject,
        cancel: CancellationSignal,
        executor: Executor,
        callback: BiometricPrompt.AuthenticationCallback,
    ) {
        pending = {
            val result = ReflectionHelpers.callConstructor(BiometricPrompt.AuthenticationResult::class.java,
                ClassParameter.from(BiometricPrompt.CryptoObject::class.java, crypto), ClassParameter.from(Int::class.javaPrimitiveType, 0))
            executor.execute { callback.onAuthenticationSucceeded(result) }
        }
    }

    companion object {
        private var pending: (() -> Unit)? = null

        /** The user touches the sensor: the prompt showing now succeeds. */
        fun succeed() {
            val prompt = checkNotNull(pending) { "no biometric prompt is showing" }
            pending = null
            prompt()
        }
    }
}
