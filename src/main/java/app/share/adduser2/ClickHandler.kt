/*
 * Routes one click listener to one of three actions, casting first and second to the objects that
 * type expects, so a wrong pairing fails with a ClassCastException only when clicked.
 */
package app.share.adduser2

import android.view.View
import app.common.hideKeyboard
import app.masterpassword.CreateMasterPasswordEvent
import app.selremex.ShareAddUserAction
import app.snackbar.MultiSelectionSnackbar
import app.snackbar.SnackbarAction
import com.quarolia.feature_recovery.databinding.FragmentCreateMasterPasswordBinding
import com.quarolia.feature_recovery.ui.masterpassword.CreateMasterPasswordFragment
import com.quarolia.feature_share.databinding.FragmentShareAddUserBinding
import com.quarolia.feature_share.ui.locker.add.ShareAddUserFragment
import recovery.viewmodel.CreateMasterPasswordViewModel

/**
 * Click listener shared by several screens; [type] selects which one:
 * 0 - add user on the share screen, 1 - submit a new master password, otherwise - snackbar restore.
 */
class ClickHandler(
    val type: Int,
    val first: Any?,
    val second: Any?
) : View.OnClickListener {

    /**
     * Stores the snackbar as first and the action as second with type 2, the order the fallback
     * branch casts them in.
     */
    constructor(action: (SnackbarAction) -> Unit, snackbar: MultiSelectionSnackbar) : this(2, snackbar, action)

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val binding = first as FragmentShareAddUserBinding
                val fragment = second as ShareAddUserFragment
                val emailInput = binding.emailInput
                val text = emailInput.text
                // A non-empty field adds the typed email to the locker the fragment supplies,
                // passing true to AddUser; an empty field goes to onEmptyEmail instead.
                if (text != null && text.length > 0) {
                    val email = emailInput.text.toString()
                    fragment.withLocker { locker ->
                        fragment.viewModel.handleAction(ShareAddUserAction.AddUser(email, locker, true))
                    }
                } else {
                    fragment.onEmptyEmail()
                }
            }

            1 -> {
                val fragment = first as CreateMasterPasswordFragment
                val binding = second as FragmentCreateMasterPasswordBinding
                // Hides the keyboard and clears any earlier error text, then submits both password
                // fields to the view model as entered.
                fragment.hideKeyboard()
                binding.errorText.visibility = View.GONE
                (fragment.viewModel as CreateMasterPasswordViewModel).handleAction(
                    CreateMasterPasswordEvent.Submit(binding.passwordInput.text, binding.confirmPasswordInput.text)
                )
            }

            else -> {
                val snackbar = first as MultiSelectionSnackbar
                @Suppress("UNCHECKED_CAST")
                val action = second as (SnackbarAction) -> Unit
                // Restore is requested only when at least one item is selected; with zero selected
                // the click does nothing.
                if (snackbar.selectedCount > 0) {
                    action.invoke(SnackbarAction.RESTORE)
                }
            }
        }
    }
}
