/*
 * Wraps a plain callback as a function object that runs it when invoked.
 */
package com.quarolia.feature_share.ui.link

class CallbackInvoker(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
