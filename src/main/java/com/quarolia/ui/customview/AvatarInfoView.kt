/*
 * Renders an avatar from an email address: avatarColor picks a tint, which is passed with the
 * avatar view to e_2.c, and the upper-cased initials fill the name text. setEmail also sets the
 * view's alpha from its displayed flag, while setupAvatar always sets full opacity.
 */
package com.quarolia.ui.customview

import D1.e_2
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.quarolia.domain.model.user.extractEmailInitials
import com.quarolia.ui.databinding.ViewAvatarInfoBinding
import java.util.Locale
import app.settingsui.avatarColor

class AvatarInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    internal val binding: ViewAvatarInfoBinding

    init {
        binding = ViewAvatarInfoBinding.bind(LayoutInflater.from(context).inflate(com.quarolia.ui.R.layout.view_avatar_info, this))
    }

    fun setEmail(email: String, displayed: Boolean) {
        // An empty email leaves the previous tint, alpha and initials in place; setupAvatar has no
        // such check.
        if (email.isEmpty()) return
        val color = email.avatarColor()
        e_2.c(binding.avatar, ColorStateList.valueOf(color))
        // displayed true gives alpha 0.3 and false gives 1.
        alpha = when (displayed) {
            true -> UNDISPLAYED_ALPHA
            false -> DISPLAYED_ALPHA
        }
        // Locale.ROOT keeps upper-casing independent of the device language.
        binding.nameText.text =
            email.extractEmailInitials()
                .uppercase(Locale.ROOT)
    }

    fun setupAvatar(email: String) {
        val color = email.avatarColor()
        e_2.c(binding.avatar, ColorStateList.valueOf(color))
        alpha = DISPLAYED_ALPHA
        binding.nameText.text =
            email.extractEmailInitials()
                .uppercase(Locale.ROOT)
    }

    companion object {
        private const val DISPLAYED_ALPHA = 1f
        private const val UNDISPLAYED_ALPHA = 0.3f
    }
}
