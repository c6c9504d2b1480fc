/*
 * Defines a private no-argument lambda whose call does nothing.
 */
package app.groupscreen

@Suppress("unused")
private val EmptyActionJ: () -> Unit = {}
