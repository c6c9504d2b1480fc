/*
 * Shows text in a read-only field beside a share button, with setInputFieldText writing the text.
 * A ShareClickListener that receives this view handles clicks, and sendEvent holds a callback set
 * through setSendEvent.
 */
package com.quarolia.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.settingsui.ShareClickListener
import com.quarolia.ui.R

class DisabledShareEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE
) : LinearLayout(context, attrs, defStyleAttr) {
    internal val textView: TextView

    fun setInputFieldText(text: String) {
        textView.text = text
    }

    /**
     * Defaults to a no-op until setSendEvent replaces it.
     */
    internal var sendEvent: () -> Unit = {}

    init {
        inflate(context, R.layout.component_edittext_disabled_share_notext, this)

        val shareButton = findViewById<ImageView>(R.id.share_button)
        val shareListener = ShareClickListener(context, this)
        // The listener is set on the whole layout, so a tap anywhere on it reaches
        // ShareClickListener.
        this.setOnClickListener(shareListener)

        // The !! throws during construction when the layout has no id_edittext view.
        textView = findViewById<TextView>(R.id.id_edittext)!!
    }

    fun setSendEvent(sendEvent: () -> Unit) {
        this.sendEvent = sendEvent
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
