/*
 * Single shared exception instance, with no message, for an absent organization key.
 */
package com.quarolia.domain.errors

object EmptyOrganizationKeyException : Exception()
