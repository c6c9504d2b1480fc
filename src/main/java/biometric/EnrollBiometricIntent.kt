package biometric

import android.content.Intent
import android.provider.Settings
import androidx.annotation.RequiresApi
import androidx.biometric.BiometricManager

/** The system's biometric enrolment screen, asking for a strong biometric (Android R and later). */
val enrollBiometricIntent: Intent
    @RequiresApi(30)
    get() = Intent(Settings.ACTION_BIOMETRIC_ENROLL)
        .putExtra(Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED, BiometricManager.Authenticators.BIOMETRIC_STRONG)
