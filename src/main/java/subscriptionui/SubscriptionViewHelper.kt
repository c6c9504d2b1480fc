/*
 * Shows the plans screen's failure view or sets whether its purchase button is enabled, by
 * changing the binding's views; also adds a short toast for any Context.
 */
package subscriptionui

import android.content.Context
import android.widget.Toast
import com.quarolia.feature_subscriptions.databinding.FragmentSubscriptionPlansBinding
import views.hide
import views.show

/** The plans screen's view states. */
object SubscriptionViewHelper {

    /** The failure view in place of the plans. */
    fun showErrorState(binding: FragmentSubscriptionPlansBinding) {
        // The spinner and the list are hidden first so that only the state view stays visible.
        binding.progressBar.hide()
        binding.recyclerView.hide()
        binding.state.root.show()
    }

    /**
     * A disabled button takes no taps, so purchases can't start until this is called with true.
     */
    fun updatePurchaseButton(binding: FragmentSubscriptionPlansBinding, enabled: Boolean) {
        binding.button.isEnabled = enabled
    }
}

fun Context.showToast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
