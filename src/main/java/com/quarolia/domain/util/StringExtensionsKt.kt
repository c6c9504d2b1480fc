/*
 * Strips every plain space character; tabs and other whitespace remain.
 */
package com.quarolia.domain.util

fun String.removeSpaces() = this.replace(" ", "")
