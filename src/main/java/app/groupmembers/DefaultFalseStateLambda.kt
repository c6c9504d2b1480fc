/*
 * Supplies a fresh mutable state that starts at false and uses structural equality.
 */
package app.groupmembers

object DefaultFalseStateLambda : () -> Any {
    override fun invoke(): Any = androidx.compose.runtime.mutableStateOf(false, androidx.compose.runtime.structuralEqualityPolicy())
}
