package app.sync

// The kind selects the behaviour: emitting a table name or reading the first column as a long.
class RootEntityListener(private val kind: Int) : (Any?) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any {
        return when (kind) {
            0 -> (input as (String) -> Unit).invoke("CacheEntity")
            1 -> (input as a3.c_2).getLong(0)!!
            else -> (input as (String) -> Unit).invoke("RootEntity")
        }
    }

    companion object {
        @JvmField
        val cacheListener = RootEntityListener(0)

        @JvmField
        val firstLongMapper = RootEntityListener(1)

        @JvmField
        val rootListener = RootEntityListener(2)
    }
}
