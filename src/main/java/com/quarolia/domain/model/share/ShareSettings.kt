/*
 * Holds per-role two-factor flags, allowed domains, guest and export switches, and an auto-lock
 * value kept as text.
 */
package com.quarolia.domain.model.share

data class ShareSettings(
  val whitelistedDomains: List<String>,
  val guestSharing: Boolean,
  val exportVault: Boolean,
  val owner2fa: Boolean,
  val admin2fa: Boolean,
  val user2fa: Boolean,
  val autoLock: String
)
