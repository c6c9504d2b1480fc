/*
 * All fields default to empty strings or null, so callers can set only the fields they know.
 */
package com.quarolia.domain.model.share

data class TrustedKey(
  val dekInfo: String = "",
  val email: String = "",
  val identityId: String = "",
  val identityKeyId: String = "",
  val publicKey: String = "",
  val rootFolder: RootFolder? = null,
  val userUuid: String = "",
  val version: String = "",
)
