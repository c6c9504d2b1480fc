/*
 * Pairs a user's email with whether that user is active.
 */
package com.quarolia.domain.model.share

data class ShareOrganizationUser(
  val email: String,
  val isActive: Boolean
)
