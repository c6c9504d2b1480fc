package views

import androidx.core.view.isVisible
import com.quarolia.feature_home.databinding.FragmentTrashBinding

/** Ends the trash screen's loading: the spinner and the pull-to-refresh indicator go. */
fun FragmentTrashBinding.clearContent() {
    progressBar.hide()
    swiperefreshlayout.isRefreshing = false
}

/** Shows or hides the selection bar's actions (while items are selected). */
fun FragmentTrashBinding.setActionsEnabled(enabled: Boolean) {
    actionBar.rootView.isVisible = enabled
    btnAction.isVisible = enabled
}
