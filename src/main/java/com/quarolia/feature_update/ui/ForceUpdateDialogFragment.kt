package com.quarolia.feature_update.ui

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import appstore.launchAppStore
import com.quarolia.feature_update.R

/**
 * Shown when the forced update is dismissed: the app stays blocked; the user can still go to the
 * store.
 */
internal class ForceUpdateDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.force_update_dialog_message)
            .setPositiveButton(R.string.update_button_title) { _, _ -> requireContext().launchAppStore() }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
}
