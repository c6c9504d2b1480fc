// Stands for androidx.dynamicanimation's spring classes under their R8 names N1.*, with the short
// member names AdvisorView calls (final position a, spring r, end listeners j, start c). The
// library's SpringAnimation and SpringForce are final, so e_2 and f_2 hold one each.
package N1

import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.FloatPropertyCompat
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce

object b_2 {
    val q: DynamicAnimation.ViewProperty = DynamicAnimation.TRANSLATION_Y
}

abstract class c_2<T>(name: String) : FloatPropertyCompat<T>(name) {
    abstract fun a(propertyObject: T): Float
    abstract fun b(propertyObject: T, value: Float)
    override fun getValue(propertyObject: T): Float = a(propertyObject)
    override fun setValue(propertyObject: T, value: Float) = b(propertyObject, value)
}

class f_2 {
    val force = SpringForce()
    fun a() { force.dampingRatio = SpringForce.DAMPING_RATIO_NO_BOUNCY }
    fun b(stiffness: Float) { force.stiffness = stiffness }
}

class e_2<K>(target: K, property: FloatPropertyCompat<K>) {
    private val animation = SpringAnimation(target, property)
    var a = 0f
    var r = f_2()
    val j = ArrayList<DynamicAnimation.OnAnimationEndListener>()

    init {
        animation.addEndListener { ended, canceled, value, velocity ->
            j.toList().forEach { it.onAnimationEnd(ended, canceled, value, velocity) }
        }
    }

    /** Springs from [start] to the final position a. */
    fun c(start: Float) {
        animation.spring = r.force.setFinalPosition(a)
        animation.setStartValue(start)
        animation.start()
    }
}
