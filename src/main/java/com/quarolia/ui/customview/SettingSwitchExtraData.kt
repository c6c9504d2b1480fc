/*
 * Builds a settings row with a title, a subtitle, an extra text line and a switch. The subtitle
 * starts as one of two descriptions, and both are kept as public fields so callers can swap the
 * subtitle between them later. Only taps on the switch itself reach the caller, through an
 * OptionClickListener that also gets the binding.
 */
package com.quarolia.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.quarolia.ui.R
import com.quarolia.ui.databinding.ViewSettingsSwitchExtraDataBinding
import app.settingsui.OptionClickListener
import app.extensions.getThemeColor

class SettingSwitchExtraData @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = defaultValue,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: ViewSettingsSwitchExtraDataBinding =
        ViewSettingsSwitchExtraDataBinding.inflate(LayoutInflater.from(context), this)
    val notEnrolledDescription: String?
    val description: String?

    init {
        // This reuses the SettingSwitchData styleable, reading index 0 as the title text and index
        // 1 as the subtitle (the description shown while no biometric is enrolled), unlike
        // SettingSwitchData.
        val typedArray = this.context.obtainStyledAttributes(attrs, R.styleable.SettingSwitchData, 0, 0)
        // Index 3 feeds the extra line, and indexes 1 and 2 are kept as the two alternative
        // subtitles.
        binding.extraText.text = typedArray.getString(3)
        notEnrolledDescription = typedArray.getString(1)
        description = typedArray.getString(2)
        // The subtitle starts with the not-enrolled text. This class only stores description and
        // never shows it.
        binding.subtitleText.text = notEnrolledDescription
        binding.titleText.text = typedArray.getString(0)
        typedArray.recycle()
        isFocusable = true
        isClickable = true
        setBackgroundColor(this.context.getThemeColor(R.attr.colorSurfaceInverse))
    }

    fun setOnClickListener(onClickListener: (Boolean) -> Unit) {
        // Unlike SettingSwitchData, the listener goes on the switch view, so taps elsewhere on the
        // row do not reach the callback.
        binding.switchView.setOnClickListener(OptionClickListener(onClickListener, binding))
    }

    companion object {
        private const val defaultValue = 0
    }
}
