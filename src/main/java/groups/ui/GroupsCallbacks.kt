/*
 * Acts as a one-argument callback whose behaviour depends on which constructor built it. The
 * fragment constructor gives a click handler that takes a group id. The snackbar constructor gives
 * a builder that takes a Snackbar, inflates the multi-selection layout into it and returns the
 * inflated root view. Both constructors store mode, host and payload, and invoke casts them back,
 * so p1 must match the mode.
 */
package groups.ui

import android.view.LayoutInflater
import app.group.GroupsViewState
import app.selection.DeleteClickListener
import app.selection.RenameClickListener
import app.settingsui.OptionClickListener
import app.selremex.ui.ClickActionListener
import app.share.adduser2.ClickHandler
import app.snackbar.DownloadClickListener
import app.snackbar.MultiSelectionSnackbar
import com.google.android.material.snackbar.Snackbar
import com.quarolia.feature_home.ui.groups.GroupsFragment
import com.quarolia.ui.databinding.ViewMultiSelectionSnackbarBinding

/**
 * Mode 0 opens a clicked group; any other mode fills a snackbar with the multi-selection actions.
 */
class GroupsCallbacks private constructor(private val mode: Int, private val host: Any, private val payload: Any) :
    (Any) -> Any {
  constructor(fragment: GroupsFragment, params: GroupsViewState) : this(0, fragment, params)

  /**
   * The arguments are stored swapped here: snackbarHost becomes host and onAction becomes payload.
   * The else branch casts them back in that order.
   */
  constructor(onAction: Function1<*, *>, snackbarHost: MultiSelectionSnackbar) : this(1, snackbarHost, onAction)

  override fun invoke(p1: Any): Any {
    when (mode) {
      0 -> {
        val groupId = p1 as String
        val params = payload as GroupsViewState
        val fragment = host as GroupsFragment
        // Navigation happens only when the flag is on and navigationProvider holds a value.
        // Otherwise the click does nothing and still returns Unit.
        if (params.isLockersUnderMyGroupsEnabled) {
          fragment.navigationProvider.value?.navigateToGroup(groupId)
        }
        return Unit
      }
      else -> {
        val snack = p1 as Snackbar
        val snackbarHost = host as MultiSelectionSnackbar
        val onAction = payload as Function1<*, *>
        // The snackbar is stored on snackbarHost, and so is the binding below, before the six
        // listeners are built. Each listener receives onAction and snackbarHost.
        snackbarHost.snackbar = snack
        val layout = snack.view as Snackbar.SnackbarLayout
        // Inflating with attachToRoot false and then calling addView adds the view to the snackbar
        // layout exactly once.
        val view = LayoutInflater.from(snack.context).inflate(R.layout.view_multi_selection_snackbar, layout, false)
        layout.addView(view)
        val binding = ViewMultiSelectionSnackbarBinding.bind(view)
        snackbarHost.binding = binding
        binding.optionsButton.setOnClickListener(OptionClickListener(onAction, snackbarHost))
        binding.downloadButton.setOnClickListener(DownloadClickListener(snackbarHost, onAction, snack))
        binding.shareButton.setOnClickListener(ClickActionListener(onAction, snackbarHost))
        binding.moveButton.setOnClickListener(ClickHandler(onAction, snackbarHost))
        binding.renameButton.setOnClickListener(RenameClickListener(onAction, snackbarHost))
        binding.deleteButton.setOnClickListener(DeleteClickListener(onAction, snackbarHost))
        // updateActions runs after every button listener is set, on the binding just stored.
        snackbarHost.updateActions(binding)
        return binding.root
      }
    }
  }
}
