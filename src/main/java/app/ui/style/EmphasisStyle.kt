/*
 * Defines a closed set of six emphasis levels, each pairing default Int text and bg values, so a
 * when over EmphasisStyle can be exhaustive without an else branch.
 */
package app.ui.style

sealed class EmphasisStyle(
    open val text: Int,
    open val bg: Int
) {
    /**
     * Instances built with no arguments compare equal as data classes, and either value can still
     * be overridden.
     */
    data class None(
        override val text: Int = 2132017680,
        override val bg: Int = 2131230949
    ) : EmphasisStyle(text, bg)

    data class Medium(
        override val text: Int = 2132017681,
        override val bg: Int = 2131230950
    ) : EmphasisStyle(text, bg)

    data class Weak(
        override val text: Int = 2132017685,
        override val bg: Int = 2131230954
    ) : EmphasisStyle(text, bg)

    data class Strong(
        override val text: Int = 2132017682,
        override val bg: Int = 2131230951
    ) : EmphasisStyle(text, bg)

    data class VeryStrong(
        override val text: Int = 2132017683,
        override val bg: Int = 2131230952
    ) : EmphasisStyle(text, bg)

    data class VeryWeak(
        override val text: Int = 2132017684,
        override val bg: Int = 2131230953
    ) : EmphasisStyle(text, bg)
}
