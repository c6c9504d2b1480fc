/*
 * Abstracts a haptic effect selected by an integer type code.
 */
package haptics

interface HapticEffect {
    fun perform(type: Int)
}
