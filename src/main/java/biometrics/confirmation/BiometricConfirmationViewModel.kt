/*
 * Drives the biometric confirmation screen: loading a session derives a hex code from its public
 * key and shows it both in full and as a spaced six-character short form, then starts a countdown
 * to the session's expiry. Confirming sends an encrypted private key and the session uuid to the
 * accept use case, and cancelling notifies the cancel use case. Each outcome reaches the view as a
 * BiometricEvent effect. The loaded session, the timer and the unlocked flag are shared state, so
 * UnlockSuccess can only report an error until a LoadCode has succeeded.
 */
package biometrics.confirmation

import locker.crypto.toHex
import mvi.StateStatus
import base.viewmodel.error.BaseViewModel
import biometric.BiometricCodeViewState
import biometric.BiometricEvent
import biometric.UnlockEvent
import com.quarolia.domain.interfaces.cryptography.CBase64
import com.quarolia.domain.interfaces.cryptography.SealedBoxCypher
import com.quarolia.domain.interfaces.cryptography.SymmetricCypher
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.model.biometrics.BiometricSession
import com.quarolia.domain.usecase.biometrics.AcceptBiometricSessionUseCase
import com.quarolia.domain.usecase.biometrics.CancelBiometricSessionUseCase
import com.quarolia.domain.usecase.biometrics.GetBiometricSessionUseCase
import com.quarolia.domain.usecase.identity.GetLocalIdentityUseCase
import com.quarolia.domain.usecase.token.GetLocalCurrentUserUseCase
import derivation.CryptographyDerivation
import android.os.CountDownTimer
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class BiometricConfirmationViewModel(
    private val getBiometricSessionUseCase: GetBiometricSessionUseCase,
    private val acceptBiometricSessionUseCase: AcceptBiometricSessionUseCase,
    private val cancelBiometricSessionUseCase: CancelBiometricSessionUseCase,
    private val getLocalCurrentUserUseCase: GetLocalCurrentUserUseCase,
    private val getLocalIdentityUseCase: GetLocalIdentityUseCase,
    private val argon2: CryptographyDerivation,
    private val cypher: SymmetricCypher,
    private val sealedBoxCypher: SealedBoxCypher,
    private val base64: CBase64,
    private val logger: LogHelper
) : BaseViewModel<BiometricCodeViewState, UnlockEvent>() {

    /**
     * Only one countdown runs at a time; it is replaced on each successful load and cleared on
     * unlock or when the view model is cleared.
     */
    private var timer: CountDownTimer? = null
    /**
     * Set only after a code has been derived, so a failed load leaves any earlier session in
     * place.
     */
    private var session: BiometricSession? = null
    /**
     * Read by SessionCountDownTimer on every tick; once true, the timer stops emitting updates and
     * cancels itself.
     */
    var unlocked = false

    init {
        setState(BiometricCodeViewState(StateStatus.Initial))
    }

    fun process(viewEvent: UnlockEvent) {
        when (viewEvent) {
            is UnlockEvent.LoadCode -> handleLoadCode()
            is UnlockEvent.UnlockSuccess -> handleUnlockSuccess()
            is UnlockEvent.UnlockCancel -> handleUnlockCancel()
        }
    }

    private fun handleLoadCode() {
        launch {
            val session = getBiometricSessionUseCase()
            if (session == null) {
                logger.e("[Unlock with biometric] Empty session.")
                emitEffect(BiometricEvent.Error)
                return@launch
            } else if (session.publicKey.isEmpty()) {
                logger.e("[Unlock with biometric] Invalid key.")
                emitEffect(BiometricEvent.Error)
                return@launch
            }
            val code = getLongCode(session.publicKey)
            if (code.isEmpty()) {
                logger.e("[Unlock with biometric] Invalid code.")
                emitEffect(BiometricEvent.Error)
                return@launch
            }
            // Keeps the first six hex characters, separated by spaces; for example, a code
            // starting "3fa9c1" gives "3 f a 9 c 1".
            val shortCode = code.substring(0, 6).chunked(1).joinToString(" ")
            this@BiometricConfirmationViewModel.session = session
            setState(
                BiometricCodeViewState(
                    stateStatus = getState().stateStatus,
                    smallCode = shortCode,
                    longCode = code
                )
            )
            val timerDuration = computeDuration(session.expiresAt)
            // Cancels any earlier timer so that a repeated load does not leave two countdowns
            // emitting.
            timer?.cancel()
            timer = SessionCountDownTimer(this@BiometricConfirmationViewModel, timerDuration).start()
        }
    }

    /**
     * Returns the whole-second gap from now to the expiry, in milliseconds; for example, expiry
     * 12:05:00+02:00 with now 10:04:30Z gives 30 × 1000 = 30000, and an expiry in the past gives a
     * negative value.
     */
    private fun computeDuration(endTime: String): Long {
        val zoneId = ZoneId.of("UTC")
        val currentDate = ZonedDateTime.now(zoneId)
        val endDate = ZonedDateTime.parse(endTime, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        val endDateUTC = endDate.withZoneSameInstant(zoneId)
        return (endDateUTC.toInstant().epochSecond - currentDate.toInstant().epochSecond) * 1000
    }

    private fun handleUnlockSuccess() {
        launch {
            val currentSession = session
            if (currentSession == null) {
                emitEffect(BiometricEvent.Error)
                return@launch
            }
            run {
                if (currentSession.identity.isEmpty()) {
                    logger.e("[Unlock with biometric] Failed to unlock, missing identity")
                    emitEffect(BiometricEvent.Error)
                    return@launch
                }
                try {
                    // A private key already carried by the session is used as is; otherwise one is
                    // built from the locally stored identity.
                    val encryptedData = currentSession.encryptedPrivateKey.ifEmpty {
                        getEncryptedKeyFromStorage(currentSession.publicKey)
                    }
                    acceptBiometricSessionUseCase(encryptedData, currentSession.uuid)
                    // The countdown stops and unlocked is set only after the accept call returns,
                    // so a failure leaves the timer running.
                    timer?.cancel()
                    timer = null
                    unlocked = true
                    emitEffect(BiometricEvent.OnSuccess)
                } catch (e: Exception) {
                    logger.e("[Unlock with biometric] Failed to notify backend of successful unlock")
                    emitEffect(BiometricEvent.Error)
                }
            } ?: run {
                logger.e("[Unlock with biometric] Failed to unlock, missing session")
                emitEffect(BiometricEvent.Error)
            }
        }
    }

    override fun onCleared() {
        timer?.cancel()
        timer = null
        super.onCleared()
    }

    private fun handleUnlockCancel() {
        launch {
            // The cancel use case is called only when a session was loaded; OnCancel is emitted
            // either way.
            session?.uuid?.let { cancelBiometricSessionUseCase(it) }
            emitEffect(BiometricEvent.OnCancel)
        }
    }

    /**
     * Any failure becomes an empty string, which handleLoadCode treats as an invalid code.
     */
    private suspend fun getLongCode(biometricKey: String): String =
        try {
            val salt = getLocalCurrentUserUseCase().salt
            val biometricKeyBytes = biometricKey.toByteArray()
            val sha256Hash = argon2.derive(biometricKeyBytes, salt)
            sha256Hash.toHex()
        } catch (e: Exception) {
            logger.e("[Unlock with biometric] Failed to derive shortcode, ${e.localizedMessage}")
            ""
        }

    /**
     * Decrypts the first stored key's private key with the identity's master key, seals it to the
     * decoded session public key and returns the result Base64-encoded. A public key that decodes
     * to no bytes throws.
     */
    private suspend fun getEncryptedKeyFromStorage(publicKeyInput: String): String {
        val identity = getLocalIdentityUseCase()
        val publicBytes = base64.decode(publicKeyInput)
        if (publicBytes.isEmpty()) throw Exception("Failed to decode public key")
        val privateKey = identity.keys.first().encryptedPrivateKey
        val key = identity.masterKey
        val originalPrivateKey = cypher.decrypt(privateKey, key)
        val encryptedKey = sealedBoxCypher.encrypt(originalPrivateKey, publicBytes)
        return base64.encodeToString(encryptedKey)
    }
}
