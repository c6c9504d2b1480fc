/*
 * Single shared exception instance, with no message, for absent identity keys.
 */
package com.quarolia.domain.errors

object EmptyIdentityKeysException : Exception()
