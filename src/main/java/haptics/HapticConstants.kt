/*
 * Holds type code 9, which ViewHapticEffect maps to text-handle-move feedback.
 */
package haptics

object HapticConstants {
    const val matchValue = 9
}
