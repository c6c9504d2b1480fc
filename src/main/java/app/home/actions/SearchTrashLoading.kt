/*
 * Hides both content groups and the image of the trash search screen and shows its progress
 * indicator.
 */
package app.home.actions

import views.hide
import com.quarolia.feature_home.ui.primaryGroup
import com.quarolia.feature_home.databinding.FragmentSearchTrashBinding

fun FragmentSearchTrashBinding.hideProgress() {
    secondaryGroup.hide()
    primaryGroup.hide()
    this.image.hide()
    progressIndicator.show()
}
