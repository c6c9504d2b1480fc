/*
 * Pairs a shared item with its keys, pending entries and the sharer's identity.
 */
package com.quarolia.domain.model.share

import com.quarolia.domain.model.identity.Key

data class Share(
  val itemId: String,
  val keys: List<Key>,
  val lockerName: String,
  val pending: List<Pending>,
  val sharerEmail: String,
  val sharerIdentityKeyId: String,
)
