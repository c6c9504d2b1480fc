/*
 * On click, sends the NPS sheet's text and rating, posts a sent or not-sent event to the shared
 * view model, then closes the sheet.
 */
package app.home.actions

import android.view.View
import app.locker.action.LockerAction
import com.quarolia.feature_home.databinding.FragmentNpsActionSheetBinding
import com.quarolia.feature_home.ui.NPSActionSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NpsSubmitClickListener(
  private val binding: FragmentNpsActionSheetBinding,
  private val actionSheet: NPSActionSheet
) : View.OnClickListener {
  override fun onClick(view: View?) {
    // Set before the coroutine starts, so the flag stays true even when sending fails.
    actionSheet.submitted = true
    CoroutineScope(Dispatchers.Main).launch {
      try {
        val viewModel = actionSheet.viewModel
        val text = binding.inputField.text.toString()
        val rating = actionSheet.rating
        // Suspends on the main dispatcher until the feedback send returns; a thrown exception
        // falls through to the not-sent event.
        viewModel.sendFeedback(text, rating)
        actionSheet.sharedViewModel.processViewEvent(LockerAction.NPSFeedbackSent)
      } catch (e: Exception) {
        actionSheet.sharedViewModel.processViewEvent(LockerAction.NPSFeedbackNotSent)
      } finally {
        // Runs whether the send succeeded or failed, after the outcome event has been posted.
        actionSheet.dismiss()
      }
    }
  }
}
