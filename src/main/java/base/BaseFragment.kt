package base

import actions.openUrl
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import base.viewmodel.error.BaseViewModel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import mvi.ViewEffect
import mvi.ViewState

/**
 * Base of the screens: inflates [layoutId], calls [renderUi] once the view exists, then renders
 * each state and effect of [viewModel] while the screen is started.
 */
abstract class BaseFragment(@LayoutRes layoutId: Int = 0) : Fragment(layoutId) {

    abstract val viewModel: BaseViewModel<*, *>

    abstract fun renderUi(savedInstanceState: Bundle?)

    abstract fun renderViewState(viewState: ViewState)

    abstract fun renderViewEffect(viewEffect: ViewEffect)

    /** Stops touches on the screen while a request runs. */
    fun disableClicks() {
        activity?.window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    fun enableClicks() {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /** Closes the soft keyboard over [activity]. */
    fun hideKeyboard(activity: Activity) =
        extensions.hideKeyboard(activity, activity.currentFocus ?: activity.window.decorView)

    /** Opens the support page (the app-info row's contact link). */
    fun onContact() = requireContext().openUrl("https://support.example/hc/en-us")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        renderUi(savedInstanceState)
        renderWhileStarted(viewModel, ::renderViewState, ::renderViewEffect)
    }
}

/** Renders each state and effect of [viewModel] while the fragment's view is started (the screens' and sheets' loop). */
internal fun Fragment.renderWhileStarted(viewModel: BaseViewModel<*, *>, renderViewState: (ViewState) -> Unit, renderViewEffect: (ViewEffect) -> Unit) {
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch { viewModel.viewState.filterNotNull().collect { renderViewState(it) } }
            launch { viewModel.effect.collect { renderViewEffect(it) } }
        }
    }
}
