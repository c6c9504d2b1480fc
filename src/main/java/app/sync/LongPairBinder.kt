package app.sync

import a3.a
import a3.e_2

// Binds two long values to the first two statement parameters.
class LongPairBinder(private val firstValue: Long, private val secondValue: Long) : (e_2) -> Unit {
    /**
     * Indices are zero-based. For "status = ? AND type = ?", firstValue fills status and
     * secondValue fills type.
     */
    override fun invoke(statement: e_2) {
        statement.a(0, firstValue)
        statement.a(1, secondValue)
    }
}
