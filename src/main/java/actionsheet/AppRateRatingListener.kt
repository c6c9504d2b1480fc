/*
 * Reacts to star-rating changes on the app-rate sheet by switching the prompt text and showing or
 * hiding the feedback input and the button.
 */
package actionsheet

import android.widget.RatingBar
import com.quarolia.actionsheets.R
import com.quarolia.actionsheets.databinding.FragmentAppRateActionSheetBinding
import views.gone as beGone
import views.visible as beVisible

class AppRateRatingListener(private val binding: FragmentAppRateActionSheetBinding) :
    RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        with(binding) {
            when {
                // A rating of 4 or more asks to share the app, with no input and the button shown.
                rating >= 4 -> {
                    textView.setText(R.string.rate_share_application)
                    inputText.beGone()
                    button.beVisible()
                }

                // A cleared rating of 0 keeps the share text but hides both input and button.
                rating == 0F -> {
                    textView.setText(R.string.rate_share_application)
                    inputText.beGone()
                    button.beGone()
                }

                else -> {
                    // Ratings above 0 and below 4, such as 2.5, ask for written feedback with
                    // input and button visible.
                    textView.setText(R.string.share_feedback)
                    inputText.beVisible()
                    button.beVisible()
                }
            }
        }
    }
}
