/*
 * Builds a settings row that inflates its switch layout into itself and fills the title and
 * subtitle from XML attributes. Taps on the row go to a SwitchToggleClickListener, which receives
 * both the caller's Boolean callback and the binding.
 */
package com.quarolia.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.quarolia.ui.R
import com.quarolia.ui.databinding.ViewSettingsSwitchDataBinding
import app.settingsui.SwitchToggleClickListener
import app.extensions.getThemeColor

class SettingSwitchData @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = defaultValue
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val binding: ViewSettingsSwitchDataBinding =
        ViewSettingsSwitchDataBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Attributes are read by raw position: index 3 becomes the subtitle and index 1 becomes
        // the title. A missing attribute yields null, which leaves that text empty.
        val typedArray = this.context.obtainStyledAttributes(attrs, R.styleable.SettingSwitchData, 0, 0)
        binding.subtitleText.text = typedArray.getString(3)
        binding.titleText.text = typedArray.getString(1)
        typedArray.recycle()
        isFocusable = true
        isClickable = true
        setBackgroundColor(this.context.getThemeColor(R.attr.colorSurfaceInverse))
    }

    /**
     * This overload takes a Kotlin function rather than a View.OnClickListener, so it sits beside
     * the inherited setOnClickListener instead of replacing it.
     */
    fun setOnClickListener(onClickListener: (Boolean) -> Unit) {
        binding.root.setOnClickListener(SwitchToggleClickListener(onClickListener, binding))
    }

    companion object {
        private const val defaultValue = 0
    }
}
