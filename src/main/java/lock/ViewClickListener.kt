/*
 * Another click listener dispatched by id, where the id decides both the action and the type that
 * target is cast to. Ids 0 and 1 send events to a fragment's view model, 2 clears a SearchView's
 * field s and then calls i(), and 3 passes DISMISS to a menu callback. Any other id toggles an
 * AdvisorView's body and hands expand or collapse a computed height.
 */
package lock

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.actionmenu.LockerMenuAction
import app.feature.security.LockAction
import app.feature.security.LoginAction
import com.google.android.material.search.SearchView
import com.quarolia.feature_authentication.ui.lock.LockFragment
import com.quarolia.feature_authentication.ui.login.LoginFragment
import com.quarolia.ui.customview.AdvisorView
import kotlin.math.ceil

class ViewClickListener(
    private val target: Any,
    private val id: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (id) {
            0 -> {
                (target as LockFragment)
                    .viewModel
                    .onViewEvent(LockAction.RefreshPausedBiometrics)
            }
            1 -> {
                (target as LoginFragment)
                    .viewModel
                    .onViewEvent(LoginAction.LoginFormUrl())
            }
            2 -> {
                with(target as SearchView) {
                    s.setText("")

                    i()
                }
            }
            3 -> {
                (target as ((LockerMenuAction) -> Unit)).invoke(LockerMenuAction.DISMISS)
            }
            else -> {
                with(target as AdvisorView) {
                    // The flag flips first, so both branches below see the new state, where true
                    // means this click expands.
                    advisorExpanded = !advisorExpanded

                    val advisorViewHeight = if (advisorExpanded) {
                        binding.expandButton.setImageResource(2131231047)

                        with(binding.bodyText) {
                            // With an unspecified width the text measures unwrapped, so
                            // measuredWidth is its full length and measuredHeight is taken as one
                            // line's height.
                            measure(View.MeasureSpec.UNSPECIFIED, ViewGroup.LayoutParams.WRAP_CONTENT)

                            val singleLineHeight = measuredHeight.toDouble()

                            // Number of lines the body needs at the title's width
                            val totalLineCount =
                                ceil(measuredWidth.toDouble() / binding.titleText.measuredWidth)

                            // For example, a body 900 px long against a 300 px title gives 3 lines
                            // and, at 40 px per line, 120 px; at 901 px the count rounds up to 4
                            // lines, or 160 px.
                            val targetHeight = totalLineCount * singleLineHeight

                            // The body is shown at zero height before expand receives the target
                            // height.
                            updateLayoutParams { height = 0 }
                            isVisible = true

                            targetHeight
                        }
                    } else {
                        // Collapsing always targets a height of 0.
                        binding.expandButton.setImageResource(2131231045)

                        0.0
                    }

                    if (advisorExpanded) {
                        expand(advisorViewHeight.toFloat())
                    } else {
                        collapse(advisorViewHeight.toFloat())
                    }
                }
            }
        }
    }
}
