/*
 * Wraps an EditText and a copy button: the text property writes a value grouped into
 * five-character blocks and reads it back with all whitespace removed. The copy button's click
 * goes to a CopyClickListener that receives this view, and sendEvent holds a callback set through
 * setSendEvent.
 */
package com.quarolia.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import app.settingsui.CopyClickListener
import com.quarolia.ui.R

class CopyEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE
) : LinearLayout(context, attrs, defStyleAttr) {

    internal val editText: EditText

    var text: String
        get() = Regex("\\s").replace(editText.text, "")
        set(value) {
            val builder = StringBuilder(value)
            // Groups the characters in blocks of five separated by spaces
            var i = 5
            // For example, "abcdefghijkl" becomes "abcde fghijkl" at index 5, then "abcde fghij
            // kl" at index 11; each step of 6 skips the five characters plus the inserted space.
            while (i < builder.length) {
                builder.insert(i, " ")
                i += 6
            }
            editText.setText(builder)
        }

    /**
     * Defaults to a no-op until setSendEvent replaces it.
     */
    internal var sendEvent: () -> Unit = {}

    init {
        inflate(context, R.layout.component_edittext_copy_notext, this)

        // requireViewById throws when the layout lacks the id, so a missing view fails at
        // construction.
        val copyButton = requireViewById<ImageView>(R.id.id_back)
        val copyListener = CopyClickListener(context, this)
        copyButton.setOnClickListener(copyListener)

        editText = requireViewById(R.id.id_edittext)
    }

    fun setSendEvent(sendEvent: () -> Unit) {
        this.sendEvent = sendEvent
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
