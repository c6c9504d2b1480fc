/*
 * Supplies type code 0, which ViewHapticEffect turns into long-press feedback.
 */
package haptics

class HapticsHolder {
    companion object {
        const val view = 0
    }
}
