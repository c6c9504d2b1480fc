package com.quarolia.domain.interfaces

/**
 * Key-value store for settings and session data; getters fall back to the given default when the
 * key is absent.
 */
interface Preferences {
    fun clear()
    fun getAllKeys(): List<String>
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean
    fun getFloat(key: String, defaultValue: Float = 0f): Float
    fun getInt(key: String, defaultValue: Int = 0): Int
    fun getLong(key: String, defaultValue: Long = 0L): Long
    fun getString(key: String, defaultValue: String = ""): String
    fun getStringSet(key: String, defaultValue: Set<String> = emptySet()): Set<String>
    fun hasKey(key: String): Boolean
    fun remove(key: String)
    fun setBoolean(key: String, value: Boolean)
    fun setFloat(key: String, value: Float)
    fun setInt(key: String, value: Int)
    fun setLong(key: String, value: Long)
    fun setString(key: String, value: String)
    fun setStringSet(key: String, value: Set<String>)
}
