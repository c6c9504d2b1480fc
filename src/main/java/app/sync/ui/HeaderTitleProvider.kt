/*
 * Singleton string supplier: the private constructor keeps the companion instance the only one.
 */
package app.sync.ui

class HeaderTitleProvider private constructor() : () -> String {
    override fun invoke(): String {
        return "header"
    }

    companion object {
        val instance = HeaderTitleProvider()
    }
}
