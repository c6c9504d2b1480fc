// Stands for androidx.navigation's NavDirections under its R8 name b2.
package b2

import android.os.Bundle
import androidx.navigation.NavDirections

/** NavDirections whose actionId is `a()` and arguments `b()` (the generated directions implement it). */
interface D_2 : NavDirections {
    fun a(): Int
    fun b(): Bundle
    override val actionId: Int get() = a()
    override val arguments: Bundle get() = b()
}
