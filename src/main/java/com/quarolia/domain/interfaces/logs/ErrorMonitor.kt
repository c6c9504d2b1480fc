/*
 * Declares an error reporter that is set up once with a Context, then told about messages or
 * exceptions.
 */
package com.quarolia.domain.interfaces.logs

import android.content.Context
import java.lang.reflect.InvocationTargetException

interface ErrorMonitor {
    /**
     * Returns an ErrorMonitor, so this call can be chained with the others.
     */
    fun enableNotify(enable: Boolean): ErrorMonitor
    /**
     * Callers must handle the two reflection exceptions this declares.
     */
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun initialize(context: Context)
    fun notify(value: String)
    fun notify(exception: Exception)
}
