/*
 * Inflates an expandable advisor layout into itself and fills its title and body from the
 * AdvisorView XML attributes. expand and collapse each build an animation object on the title
 * text, set its fields and start value, then attach an end listener that holds this view. collapse
 * targets HeightProperty, which reads and writes the title's layout height. The expanded flag is
 * state that HeightProperty.b reads when deciding whether a zero height also hides the title.
 */
package com.quarolia.ui.customview

import N1.b_2
import N1.c_2
import N1.e_2
import N1.f_2
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textview.MaterialTextView
import com.quarolia.ui.R
import com.quarolia.ui.databinding.ViewExpandableAdvisorBinding
import app.settingsui.AdvisorCollapseListener
import app.settingsui.AdvisorExpandListener

class AdvisorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE
) : ConstraintLayout(context, attrs, defStyleAttr) {

    @SuppressLint("CustomViewStyleable")
    internal val binding: ViewExpandableAdvisorBinding
    @VisibleForTesting internal val heightProperty = HeightProperty()
    /**
     * HeightProperty.b reads this: while it is false, a height written as zero also sets the title
     * to GONE.
     */
    @VisibleForTesting internal var expanded = false
    init {
        // Inflating with this view as parent and attachToParent true puts the layout's views under
        // this view, so no addView call is needed.
        binding = ViewExpandableAdvisorBinding.inflate(LayoutInflater.from(context), this, true)

        // The zero defaults mean no theme attribute or default style supplies values, so only
        // attributes set in XML apply; a missing text attribute gives null, which leaves that text
        // empty.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AdvisorView, 0, 0)

        binding.bodyText.text = typedArray.getString(R.styleable.AdvisorView_bodyText)

        binding.titleText.text = typedArray.getString(R.styleable.AdvisorView_titleText)

        typedArray.recycle()
    }

    // Springs the text view towards the given position and registers an end listener.
    @VisibleForTesting
    internal fun expand(start: Float) {
        val animation = e_2(binding.titleText, b_2.q)
        animation.a = 10f
        animation.r = f_2()
        animation.r.a()
        animation.r.b(1500f)
        animation.c(start)
        val endListener = AdvisorCollapseListener(view = this)
        // A new listener object is built on every call, so this check only finds a match if the
        // listener's equals treats it as the same as one already held in j.
        if (!animation.j.contains(endListener)) {
            animation.j.add(endListener)
        }
    }

    // Springs the text view height towards the given value and registers an end listener.
    @VisibleForTesting
    internal fun collapse(start: Float) {
        // collapse hands heightProperty to e_2, where expand hands b_2.q.
        val animation = e_2(binding.titleText, heightProperty)
        animation.a = 1f
        animation.r = f_2()
        animation.r.a()
        animation.r.b(1500f)
        animation.c(start)
        val endListener = AdvisorExpandListener(view = this)
        if (!animation.j.contains(endListener)) {
            animation.j.add(endListener)
        }
    }

    @VisibleForTesting
    internal inner class HeightProperty : c_2<MaterialTextView?>("height") {

        override fun a(propertyObject: MaterialTextView?): Float {
            // WRAP_CONTENT is a negative marker, not a size, so the title's current height is used
            // instead; for example, wrap content with a 48 px title gives 48f, a fixed 120 gives
            // 120f, and a null view gives 0f.
            return (if (propertyObject?.layoutParams?.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                binding.titleText.height
            } else {
                propertyObject?.layoutParams?.height ?: 0
            }).toFloat()
        }

        override fun b(propertyObject: MaterialTextView?, value: Float) {
            if (propertyObject != null) {
                propertyObject.layoutParams?.let {
                    // The value is truncated, so 0.7f counts as zero and hides the title when not
                    // expanded, while 1.2f sets a height of 1.
                    if (!expanded && value.toInt() == 0) {
                        binding.titleText.visibility = View.GONE
                    }
                    it.height = value.toInt()
                    // Reassigning layoutParams makes the view request a new layout, so the new
                    // height takes effect.
                    propertyObject.layoutParams = it
                }
            }
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
