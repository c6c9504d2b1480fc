/*
 * A two-argument function whose branch is chosen by kind. Kind 0 handles a result Bundle for
 * SelreMexFragment, and any other kind runs a composable body after a skip check.
 */
package app.selremex.ui

import android.os.Bundle
import androidx.compose.runtime.Composer
import com.quarolia.feature_share.ui.locker.SelreMexFragment

class SelreMexLambda(private val target: Any, private val kind: Int) : Function2<Any?, Any?, Any> {
  override fun invoke(first: Any?, second: Any?): Any {
    when (kind) {
      0 -> {
        val fragment: SelreMexFragment = target as SelreMexFragment
        val bundle: Bundle = second as Bundle
        // Only a bundle that carries the key triggers the event and sets refreshRequested. first
        // is ignored in this branch.
        if (bundle.containsKey(SHARING_OPTIONS_CHANGED)) {
          fragment.eventLiveData.value = Unit
          fragment.refreshRequested = bundle.getBoolean(SHARING_OPTIONS_CHANGED)
        }
        return Unit
      }
      else -> {
        val composer: Composer = first as Composer
        // Skip recomposition when nothing changed
        if (((second as Number).toInt() and 11) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          (target as (Composer, Int) -> Unit).invoke(composer, 0)
        }
        return Unit
      }
    }
  }
}
