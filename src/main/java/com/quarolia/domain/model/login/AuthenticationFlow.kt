/*
 * Lists the two authentication flows, each carrying its lowercase string name.
 */
package com.quarolia.domain.model.login

enum class AuthenticationFlow(val flowName: String) {
    LOGIN("login"),
    REGISTRATION("registration")
}
