/*
 * Clock contract whose quarter lookup takes getCurrentTimeMillis as its default input, evaluated
 * again on each call.
 */
package com.quarolia.domain.repository

/**
 * Time functionality.
 */
public interface GeneralTimeRepository {
    public fun getCurrentTimeMillis(): Long

    public fun getNextQuarterTimestamp(currentTimeStamp: Long = getCurrentTimeMillis()): Long
}
