package sync.tree

class SystemTimestampProvider : TimestampProvider {
	override fun get(): Long = Dd.c_2.a_2.c().toLong()
}
