package app.settingsui

import android.graphics.Color

/** Avatar background colours, one picked per email. */
private val AVATAR_COLORS = intArrayOf(
    Color.rgb(0x3E, 0x5F, 0xFF),
    Color.rgb(0x2E, 0xA0, 0x6B),
    Color.rgb(0xE0, 0x7A, 0x1F),
    Color.rgb(0xB0, 0x3A, 0xC8),
    Color.rgb(0xD6, 0x3B, 0x4E),
    Color.rgb(0x1F, 0x9E, 0xB8),
)

/** The avatar colour for this email: the same email always gets the same colour. */
fun String.avatarColor(): Int = AVATAR_COLORS[Math.floorMod(hashCode(), AVATAR_COLORS.size)]
