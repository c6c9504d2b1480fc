/*
 * Singleton function object that returns true on every call.
 */
package com.quarolia.feature_home.ui

internal object TrashFragmentTrueProvider : () -> Boolean {
    override fun invoke(): Boolean = true
}
