/*
 * Widens Int to Long without loss; converting back keeps only the low 32 bits.
 */
package app.converters

import converter.TwoWayConverter

internal object IntLongConverter : TwoWayConverter<Int, Long> {
    override fun convert(value: Int): Long = value.toLong()

    override fun convertBack(value: Long): Int = value.toInt()
}
