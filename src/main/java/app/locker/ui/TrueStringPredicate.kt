/*
 * A string predicate that accepts every value, for validator slots where no check is wanted.
 */
package app.locker.ui

object TrueStringPredicate : Function1<String, Boolean>
{
    override fun invoke(value: String) = true
}
