/*
 * Singleton exception with no message or cause, so every throw reuses one instance and stack
 * trace.
 */
package com.quarolia.domain.errors

object NoMetaTreeException : Exception()
