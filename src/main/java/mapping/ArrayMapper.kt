package mapping

/**
 * Builds one value from a row's columns given as an array in select order.
 */
fun interface ArrayMapper<out T> {
    fun map(values: Array<Any?>): T
}
