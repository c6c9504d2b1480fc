package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Fixed ARGB constants, 0xAARRGGBB. Several entries share a value (01, 02, 15 and 23; 07 and 16;
 * 09 and 12; 04 and 22; 11 and 17), so changing one leaves its duplicates unchanged. Entry 21 has
 * alpha 0x14, about 8% opacity, and so depends on what is drawn beneath it.
 */
object AppColors2 {
    val paletteColor01: Color = Color(0xFF7F7AEE)
    val paletteColor02: Color = Color(0xFF7F7AEE)
    val paletteColor03: Color = Color(0xFFB8B5F3)
    val paletteColor04: Color = Color(0xFFB9BABD)
    val paletteColor05: Color = Color(0xFFFFBA24)
    val paletteColor06: Color = Color(0xFF8A8C91)
    val paletteColor07: Color = Color(0xFFFFFFFF)
    val paletteColor08: Color = Color(0xFF383C43)
    val paletteColor09: Color = Color(0xFFF64F64)
    val paletteColor10: Color = Color(0xFF15294D)
    val paletteColor11: Color = Color(0xFFE8E8E9)
    val paletteColor12: Color = Color(0xFFF64F64)
    val paletteColor13: Color = Color(0xFFFF7E23)
    val paletteColor14: Color = Color(0xFFD5691C)
    val paletteColor15: Color = Color(0xFF7F7AEE)
    val paletteColor16: Color = Color(0xFFFFFFFF)
    val paletteColor17: Color = Color(0xFFE8E8E9)
    val paletteColor18: Color = Color(0xFFF8F8F8)
    val paletteColor19: Color = Color(0xFFDAE7FF)
    val paletteColor20: Color = Color(0xFFF8F8FE)
    val paletteColor21: Color = Color(0x14212121)
    val paletteColor22: Color = Color(0xFFB9BABD)
    val paletteColor23: Color = Color(0xFF7F7AEE)



}
