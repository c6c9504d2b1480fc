package bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import base.viewmodel.error.BaseViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        renderUi(savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.viewState.filterNotNull().collect { renderViewState(it) } }
                launch { viewModel.effect.collect { renderViewEffect(it) } }
            }
        }
    }
}
