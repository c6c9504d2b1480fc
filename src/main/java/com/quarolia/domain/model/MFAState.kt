/*
 * Wraps a single Boolean, isEnabled, as an immutable value with structural equality.
 */
package com.quarolia.domain.model

data class MFAState(val isEnabled: Boolean)
