/*
 * Shows an agreement sentence next to a checkbox, where the terms and policy words inside a
 * templated sentence become clickable link spans. The template resource and both link targets come
 * from XML attributes and are applied once during construction. setLinks can be called again later
 * to swap the targets. showTermsContent hides the placeholder and reveals the checkbox and text,
 * and setListener relays changes to the checkbox state.
 */
package com.quarolia.ui.customview

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.quarolia.ui.R
import com.quarolia.ui.databinding.ViewTosPolicyBinding
import app.settingsui.TermsLinkSpan

open class TermsOfServiceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = defaultValue,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val termsText: Int
    val termsLink: String?
    val policyLink: String?
    internal val binding: ViewTosPolicyBinding

    init {
        val attrsArray = context.obtainStyledAttributes(attrs, R.styleable.TermsOfServiceView, 0, 0)
        // This holds the string resource id of the template, or 0 when the attribute is absent,
        // not the text itself. setLinks formats it with the terms and policy words as its two
        // arguments.
        termsText = attrsArray.getResourceId(2, 0)
        termsLink = attrsArray.getString(1)
        policyLink = attrsArray.getString(0)
        attrsArray.recycle()
        // The binding is inflated after the attributes are read and before setLinks, which needs
        // it.
        binding = ViewTosPolicyBinding.inflate(LayoutInflater.from(context), this)
        setLinks(termsLink, policyLink)
    }

    fun showTermsContent() {
        binding.placeholder.visibility = View.GONE
        binding.checkBox.visibility = View.VISIBLE
        binding.linksText.visibility = View.VISIBLE
    }

    fun setListener(onCheck: (Boolean) -> Unit) {
        binding.checkBox.setOnCheckedChangeListener { _, isChecked -> onCheck(isChecked) }
    }

    fun setLinks(terms: String?, policy: String?) = with(binding.linksText) {
        // A tap on the sentence toggles the checkbox, so the text works as its label.
        setOnClickListener { binding.checkBox.toggle() }
        val termsText = context.getString(R.string.terms)
        val policyText = context.getString(R.string.policy)
        // this@TermsOfServiceView is needed because the local termsText string shadows the
        // resource-id property.
        val fullText = context.getString(this@TermsOfServiceView.termsText, termsText, policyText)
        // LinkMovementMethod is what makes the spans respond to taps.
        movementMethod = LinkMovementMethod.getInstance()
        val spannableString = SpannableString(fullText).apply {
            // The span covers the first occurrence of the word. For example, in the sentence
            // "Accept Terms and Policy" the word "Terms" gives start 7 and end 12.
            val termStart = indexOf(termsText)
            setSpan(
                terms?.let { TermsLinkSpan(this@TermsOfServiceView, terms) }, termStart,
                termStart + termsText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val policyStart = indexOf(policyText)
            setSpan(
                policy?.let { TermsLinkSpan(this@TermsOfServiceView, policy) }, policyStart,
                policyStart + policyText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Assigning a fresh SpannableString replaces all earlier spans, so repeated calls do not
        // stack links.
        text = spannableString
    }

    companion object {
        private const val defaultValue = 0
    }
}
