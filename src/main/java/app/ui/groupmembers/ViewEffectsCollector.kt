/*
 * Reacts to one view effect at a time. Callers set effect and then call invokeSuspend. For
 * OnMembersAdded it shows a pluralised success snackbar and navigates up; for MembersEmptyAction
 * it shows a generic error snackbar. Null and any other effect are ignored. The snackbars need a
 * non-null view, and anchorId is passed as their bottom padding.
 */
package app.ui.groupmembers

import android.view.View
import mvi.ViewEffect
import app.group.MembersEmptyAction
import app.group.OnMembersAdded
import androidx.navigation.fragment.findNavController
import app.snackbar.SnackbarFactory
import com.quarolia.feature_home.R
import com.quarolia.feature_home.ui.groups.addmembers.GroupAddMembersFragment

internal class ViewEffectsCollector(
    val view: View?,
    val fragment: GroupAddMembersFragment,
    val anchorId: Int,
) {
    var effect: ViewEffect? = null

    fun invokeSuspend() {
        // The value is copied to a local because the smart casts below cannot apply to a mutable
        // var property.
        val effect = effect

        if (effect is OnMembersAdded) {
            if (view != null) {
                SnackbarFactory.showWithAction(
                    anchorView = view,
                    text = view.resources.getQuantityString(
                        R.plurals.group_members_snackbar_success_title,
                        effect.quantityOfMembers,
                    ),
                    bottomPadding = anchorId
                )
            }
            // Leaves the screen even when there is no view to show the snackbar on
            fragment.findNavController().navigateUp()
        } else if (effect is MembersEmptyAction) {
            // Without a view nothing happens, and unlike the success case it does not navigate.
            view?.let {
                SnackbarFactory.showWithIcon(
                    it,
                    it.resources.getString(R.string.general_generic_error),
                    bottomPadding = anchorId,
                )
            }
        }
    }
}
