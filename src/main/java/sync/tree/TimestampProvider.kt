/*
 * A single-method source of Long timestamps, implemented by SystemTimestampProvider.
 */
package sync.tree

interface TimestampProvider {
	fun get(): Long
}
