package loading

import android.view.View
import com.quarolia.feature_organization.databinding.FragmentOrganizationInvitationBinding

/** Hides the invitation screen's progress bar once its content or error is shown. */
fun FragmentOrganizationInvitationBinding.hideProgress() {
    progressBar.visibility = View.GONE
}
