package app.subscriptions

import com.quarolia.feature_subscriptions.R
import com.quarolia.feature_subscriptions.databinding.FragmentSubscriptionPlansBinding
import com.quarolia.feature_subscriptions.ui.SubscriptionPlansFragment
import app.snackbar.SnackbarFactory

internal class ShowMessageCoroutine(private val b: FragmentSubscriptionPlansBinding,private val f: SubscriptionPlansFragment) {

    fun run() {
        // Shows the failed restore message with an icon, for the factory's default duration and lines.
        SnackbarFactory.showWithIcon(this.b.root, f.getString(R.string.failed_restore_message))
    }
}
