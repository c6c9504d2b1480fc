/*
 * A button with a progress bar laid over it, where loader is simply the bar's visibility. showText
 * and showLoader switch between a labelled button and an empty button with the bar shown. Both the
 * frame and the inner button route clicks through handleClick, which drops them while the loader
 * is visible. Enabled state and text live on the inner button, and init applies the ProgressButton
 * XML attributes.
 */
package com.quarolia.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.view.isVisible
import com.quarolia.ui.R
import m1.a_2

class ProgressButton @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attributes, defStyleAttr) {

    internal val button: Button
    private val progressBar: ProgressBar

    /**
     * No separate field stores this; the progress bar's visibility is the state.
     */
    private var loader: Boolean
        get() = progressBar.isVisible
        set(value) {
            progressBar.isVisible = value
        }

    fun showText(text: String) {
        this.text = text
        this.loader = false
    }

    fun showLoader() {
        // The label is cleared so the bar shows on an empty button; showText restores a label.
        this.text = ""
        this.loader = true
    }

    /**
     * Only the inner button's enabled flag is read and written; the frame's own flag is left
     * unchanged.
     */
    override fun isEnabled(): Boolean {
        return button.isEnabled
    }

    override fun setEnabled(enabled: Boolean) {
        button.isEnabled = enabled
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // The listener is wrapped for the frame as well as for the inner button, so frame
        // clicks also check the loader.
        super.setOnClickListener(if (l == null) null else OnClickListener { view -> handleClick(l, view) })
        // A null listener still installs a button listener, which does nothing when clicked.
        button.setOnClickListener { view -> handleClick(l, view) }
    }

    /** Clicks are ignored while the loader is shown. */
    fun handleClick(l: OnClickListener?, view: View) {
        // For example, a tap after showLoader() sees loader true and is dropped; after
        // showText("Save") it reaches l.
        if (loader.not()) {
            l?.onClick(view)
        }
    }

    var text: String
        get() = button.text.toString()
        set(value) {
            button.text = value
        }

    init {
        inflate(context, R.layout.component_progress_button, this)

        // The !! throws during construction when the layout lacks either view.
        button = findViewById<Button>(R.id.button)!!
        progressBar = findViewById<ProgressBar>(R.id.progress_bar)!!

        val typedArray = context.obtainStyledAttributes(
            attributes,
            R.styleable.ProgressButton, 0, 0
        )

        button.text = typedArray.getString(R.styleable.ProgressButton_text)

        // Defaults to true when the attribute is absent, and goes through the override, so only
        // the inner button is affected.
        this.isEnabled = typedArray.getBoolean(R.styleable.ProgressButton_enabled, true)

        val buttonBackgroundId =
            typedArray.getResourceId(R.styleable.ProgressButton_buttonBackground, 0)
        // A resource id of 0 means the attribute is absent, so the layout's own tint stays;
        // otherwise the id is resolved through a_2.
        if (buttonBackgroundId != 0) {
            button.backgroundTintList = a_2.getColorStateList(context, buttonBackgroundId)
        }

        val buttonTextColor = typedArray.getResourceId(R.styleable.ProgressButton_buttonTextColor, 0)
        if (buttonTextColor != 0) {
            button.setTextColor(a_2.getColorStateList(context, buttonTextColor))
        }

        typedArray.recycle()
    }
}
