/*
 * Holds a flat palette of fixed Compose Color constants in a singleton that callers read directly,
 * each built once from a 32-bit ARGB literal when the object initializes.
 */
package app.theme

import androidx.compose.ui.graphics.Color

object AppColors2 {
    /**
     * primaryColor02, primaryColor15 and primaryColor23 hold this same value but are separate
     * vals, so editing one leaves the others unchanged.
     */
    val primaryColor01: Color = Color(0xFF7F7AEE)
    val primaryColor02: Color = Color(0xFF7F7AEE)
    val primaryColor03: Color = Color(0xFFB8B5F3)
    /**
     * primaryColor22 repeats this value.
     */
    val primaryColor04: Color = Color(0xFFB9BABD)
    val primaryColor05: Color = Color(0xFFFFBA24)
    val primaryColor06: Color = Color(0xFF8A8C91)
    /**
     * primaryColor16 repeats this value.
     */
    val primaryColor07: Color = Color(0xFFFFFFFF)
    val primaryColor08: Color = Color(0xFF383C43)
    /**
     * primaryColor12 repeats this value.
     */
    val primaryColor09: Color = Color(0xFFF64F64)
    val primaryColor10: Color = Color(0xFF15294D)
    /**
     * primaryColor17 repeats this value.
     */
    val primaryColor11: Color = Color(0xFFE8E8E9)
    val primaryColor12: Color = Color(0xFFF64F64)
    val primaryColor13: Color = Color(0xFFFF7E23)
    val primaryColor14: Color = Color(0xFFD5691C)
    val primaryColor15: Color = Color(0xFF7F7AEE)
    val primaryColor16: Color = Color(0xFFFFFFFF)
    val primaryColor17: Color = Color(0xFFE8E8E9)
    val primaryColor18: Color = Color(0xFFF8F8F8)
    val primaryColor19: Color = Color(0xFFDAE7FF)
    val primaryColor20: Color = Color(0xFFF8F8FE)
    val primaryColor21: Color = Color(0x14212121)
    val primaryColor22: Color = Color(0xFFB9BABD)
    val primaryColor23: Color = Color(0xFF7F7AEE)



}
