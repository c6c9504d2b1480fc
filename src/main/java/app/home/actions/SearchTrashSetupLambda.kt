/*
 * Runs a setup step picked by caseIndex. Every constructor argument is typed as Any and cast to
 * what that case needs, so a mismatched pairing throws ClassCastException at run time.
 */
package app.home.actions

import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.quarolia.feature_home.databinding.FragmentSearchTrashBinding
import com.quarolia.feature_home.ui.SearchTrashFragment
import com.quarolia.feature_home.ui.groups.group.GroupFragment
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.locker.search.LockerSearchViewModel
import app.locker.action.OperationsSharedViewModel
import ui.FragmentNavigator
import app.dialogs.DialogState

class SearchTrashSetupLambda(
  private val binding: Any,
  private val owner: Any,
  private val viewModel: Any,
  private val fragment: Any,
  private val caseIndex: Int
) : () -> Unit {
  override fun invoke() {
    // Case 0 wires up the trash search field; any other case reports a message and leaves the group screen.
    when(caseIndex) {
      0 -> {
        // Collection is tied to the fragment's lifecycle scope, so it stops when that scope is
        // cancelled.
        val scope = (owner as SearchTrashFragment).lifecycleScope
        val searchInputView = (binding as FragmentSearchTrashBinding).searchInput
        searchInputView.setOnTouchListener(ClearTextTouchListener(searchInputView))

        // The watcher is added when this flow is collected and removed when collection ends. If
        // query building falls behind, conflate keeps only the latest text.
        val textChanges = callbackFlow<CharSequence?> {
          TextChangesCollector(searchInputView).collect(this)
        }
          .conflate()

        val textChangesCollector = SearchQueryCollector(
            viewModel as LockerSearchViewModel,
            fragment as OperationsSharedViewModel
        )

        textChanges
          .onEach { textChangesCollector.emit(it) }
          .launchIn(scope)
      }
      else -> {
        (binding as (String) -> Unit)((owner as Context).getString(2132017544))
        (viewModel as DialogState<*>).setShown(false)
        // Runs only after the message has been handed to the string consumer and the dialog state
        // set to hidden.
        FragmentNavigator.navigateBack(fragment as GroupFragment)
      }
    }
  }
}
