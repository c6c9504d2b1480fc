/*
 * Holds an identity's id and its optional master key.
 */
package app.sync

data class IdentityEntity(
  val identityId: String,
  val masterKey: ByteArray?,
)
