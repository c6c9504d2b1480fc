package pritarix

/**
 * Recovery strategy for the encrypted cloud keys of the account.
 */
interface PritaRixRecovery {
  /**
   * Verifies the stored cloud keys and recovers them from the legacy entry when no current entry
   * exists.
   */
  suspend fun verifyPritaRix(keyBytes: ByteArray)
}
