package com.zenrarel.qualiacmodule.utils.ui

import androidx.annotation.ColorRes
import com.zenrarel.qualiacmodule.R

/**
 * The round avatar of a user: the initials on a colour picked from the name.
 */
object AvatarManager {

    private val COLORS = intArrayOf(
        R.color.qlc_avatar_blue, R.color.qlc_avatar_green, R.color.qlc_avatar_orange,
        R.color.qlc_avatar_purple, R.color.qlc_avatar_teal, R.color.qlc_avatar_yellow
    )

    /** The palette's light colours, which take dark text. */
    private val LIGHT_COLORS = intArrayOf(R.color.qlc_avatar_orange, R.color.qlc_avatar_yellow)

    /**
     * A colour of the palette, always the same for the same name; the first one without a name.
     */
    @ColorRes
    fun getColor(name: String?): Int = COLORS[Math.floorMod((name ?: "").hashCode(), COLORS.size)]

    /**
     * The text colour readable on a colour of the palette, or null for a colour not in it.
     */
    @ColorRes
    fun getTextColorForBackground(@ColorRes backgroundColor: Int): Int? = when (backgroundColor) {
        in LIGHT_COLORS -> R.color.qlc_avatar_text_dark
        in COLORS -> R.color.qlc_avatar_text_light
        else -> null
    }

    /**
     * The upper-case initials of the first name and name, e.g. "Claire" "Martin" gives "CM".
     */
    fun getInitials(firstName: String?, lastName: String?): String =
        listOfNotNull(firstName, lastName).mapNotNull { it.trim().firstOrNull()?.uppercaseChar() }.joinToString("")
}
