package premium

import actionsheet.showGoPremiumModal
import androidx.fragment.app.FragmentActivity

/** The go-premium sheet over [activity]; its button runs [onGoPremiumClick]. */
fun showGoPremiumModal(activity: FragmentActivity, onGoPremiumClick: () -> Unit) = activity.showGoPremiumModal(onGoPremiumClick)
