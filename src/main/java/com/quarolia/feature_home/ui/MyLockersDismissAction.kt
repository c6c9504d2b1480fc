/*
 * Wraps a plain callback in a function object that forwards each invocation to it unchanged.
 */
package com.quarolia.feature_home.ui

internal class MyLockersDismissAction(
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() = action.invoke()
}
