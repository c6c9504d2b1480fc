/*
 * Declares a logger with init and clean lifecycle calls, info and error entries, and a log dump
 * with a completion callback.
 */
package com.quarolia.domain.interfaces.logs

interface LogHelper {
    fun init()
    fun clean()
    fun dumpLog(onFinished: () -> Unit = {})
    fun i(message: String)
    fun e(message: String, throwable: Throwable? = null)
}
