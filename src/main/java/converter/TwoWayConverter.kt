package converter

/**
 * Converts values from [A] to [B] and back.
 */
interface TwoWayConverter<A, B> {
    fun convert(value: A): B

    fun convertBack(value: B): A
}
