/*
 * Wraps a no-argument callback, and invoking the wrapper runs it directly.
 */
package com.quarolia.android.encrypt.cloud.activity

class CallbackWrapperK(
    private val callback: () -> Unit
) : () -> Unit by callback
