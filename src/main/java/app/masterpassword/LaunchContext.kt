/*
 * Separates user from owner launches; only the owner case tracks terms acceptance, which defaults
 * to false.
 */
package app.masterpassword

sealed class LaunchContext {
    data object User : LaunchContext()
    data class Owner(val termsIsAccepted: Boolean = false) : LaunchContext()
}
