/*
 * Implements TimestampProvider by converting an external call's result to Long.
 */
package sync.tree

import Dd.a_2
import Dd.c

class SystemTimestampProvider : TimestampProvider {
	override fun get(): Long = Dd.c_2.a_2.c().toLong()
}
