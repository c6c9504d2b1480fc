/*
 * Sets the AdvisorView's expanded flag to true when the animation it listens to ends, even if that
 * animation was cancelled.
 */
package app.settingsui

import androidx.dynamicanimation.animation.DynamicAnimation
import com.quarolia.ui.customview.AdvisorView

/** Ends AdvisorView's expand spring: the advisor is open. */
class AdvisorCollapseListener(private val view: AdvisorView) : DynamicAnimation.OnAnimationEndListener {
    override fun onAnimationEnd(animation: DynamicAnimation<*>?, canceled: Boolean, value: Float, velocity: Float) {
        view.expanded = true
    }
}
