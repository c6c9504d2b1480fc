package app.subscriptions

import com.quarolia.feature_subscriptions.R
import com.quarolia.feature_subscriptions.databinding.FragmentSubscriptionPlansBinding
import com.quarolia.feature_subscriptions.ui.SubscriptionPlansFragment
import app.snackbar.SnackbarFactory

internal class ShowMessageCoroutine(private val b: FragmentSubscriptionPlansBinding,private val f: SubscriptionPlansFragment) {

    fun run() {
        // Shows the failed restore message with an icon; the trailing 6 is passed through
        // unchanged to the factory.
        SnackbarFactory.showWithIcon(this.b.root, f.getString(R.string.failed_restore_message), null, 6)
    }
}
