/*
 * Defines a private lambda that takes nothing and does nothing.
 */
package app.groupscreen

private val EmptyActionA: () -> Unit = {}
