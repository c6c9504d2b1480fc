/*
 * Single shared exception instance, with no message, for an absent shard URL.
 */
package com.quarolia.domain.errors

object EmptyShardUrlException : Exception()
