/*
 * Declares a single contract: implementers report a count as an Int.
 */
package common

interface Countable {
    fun count(): Int
}
