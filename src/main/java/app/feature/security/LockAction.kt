/*
 * Inputs that the lock screen sends to its handler. They cover unlocking with a password, tracking
 * each unlock attempt and its outcome, initialising, logging out, and biometric and verification
 * controls.
 */
package app.feature.security

sealed class LockAction {
    /**
     * Data class equality would compare the ByteArray by reference, so equals and hashCode below
     * are written by hand.
     */
    data class Unlock(val password: ByteArray, val isFromBiometric: Boolean = false) : LockAction() {
        // The password array is compared and hashed by content
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Another object is unequal if it is null or of a different exact class.
            if (javaClass != other?.javaClass) return false

            other as Unlock

            if (!password.contentEquals(other.password)) return false
            if (isFromBiometric != other.isFromBiometric) return false

            return true
        }

        override fun hashCode(): Int {
            // The 31-multiplier combines the content hash with the flag, matching the equals
            // fields.
            var result = password.contentHashCode()
            result = 31 * result + isFromBiometric.hashCode()
            return result
        }
    }

    data object TrackUnlockAttempt : LockAction()
    data object TrackUnlockSuccess : LockAction()
    data object TrackUnlockFail : LockAction()
    data object LockInitialize : LockAction() {
        /**
         * Prints as "Initialize", the same text that LoginInitialize prints.
         */
        override fun toString() = "Initialize"
    }

    data object Logout : LockAction()
    /** The lock screen's "forgot master password" link. */
    data class ShowVerification(val biometricEnabled: Boolean) : LockAction()
    data object DisableFingerprint : LockAction()
    data object RefreshPausedBiometrics : LockAction()
}
