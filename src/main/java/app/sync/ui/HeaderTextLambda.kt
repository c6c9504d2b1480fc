/*
 * Returns the constant string "header" on every call, taking no input.
 */
package app.sync.ui

import kotlin.jvm.functions.Function0

object HeaderTextLambda : Function0<String> {
    override fun invoke(): String {
        return "header"
    }
}
