/*
 * Gives bottom sheets the same screen loop as the fragments. The sheet inflates its own layout in
 * onCreateView. onViewCreated then builds the UI and renders the view model's states and effects
 * while the view is started.
 */
package bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import base.renderWhileStarted
import base.viewmodel.error.BaseViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import mvi.ViewEffect
import mvi.ViewState

/**
 * Base of the bottom sheets: as base.BaseFragment, in a bottom sheet dialog.
 */
abstract class BaseBottomSheet(@LayoutRes private val layoutId: Int) : BottomSheetDialogFragment() {

    abstract val viewModel: BaseViewModel<*, *>

    abstract fun renderUi(savedInstanceState: Bundle?)

    abstract fun renderViewState(viewState: ViewState)

    abstract fun renderViewEffect(viewEffect: ViewEffect)

    /** Closes the sheet (the sheets' names for dismiss). */
    fun dismissSheet() = dismiss()
    fun closeSheet() = dismiss()
    fun close() = dismiss()

    /**
     * Inflated with attachToRoot false, since the dialog attaches the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // renderUi runs before collection starts, so the views it sets up exist when the first
        // state arrives.
        renderUi(savedInstanceState)
        renderWhileStarted(viewModel, ::renderViewState, ::renderViewEffect)
    }
}
