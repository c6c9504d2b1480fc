/*
 * Holds the bundle key used to signal changed sharing options.
 */
package app.selremex.ui

const val SHARING_OPTIONS_CHANGED: String = "SHARING_OPTIONS_CHANGED"
