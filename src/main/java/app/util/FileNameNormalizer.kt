/*
 * Lets app.util code use ui.FileNameNormalizer under this package's name.
 */
package app.util

typealias FileNameNormalizer = ui.FileNameNormalizer
