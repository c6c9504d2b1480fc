/*
 * Holds one key row linked to an identity through identityId: public key, encrypted keys,
 * signatures, salt and version text.
 */
package app.sync

data class IdentityKeyEntity(
  val identityKeyId: String,
  val identityId: String,
  val publicKey: ByteArray,
  val encryptedPrivateKey: ByteArray,
  val encryptedRecoveryKey: ByteArray,
  val privateSignature: ByteArray,
  val recoverySignature: ByteArray,
  val salt: ByteArray,
  val dekInfo: String,
  val version: String,
)
