package com.quarolia.android.encrypt.cloud.activity

/** A dialog's confirm action: runs the wrapped callback. */
class DialogConfirmCallback(
    private val callback: () -> Unit
) : () -> Unit by callback
