package app.home.actions

import com.quarolia.feature_home.databinding.FragmentTrashBinding
import com.quarolia.ui.databinding.ViewSelectionComponentBinding

// The trash binding's selection bar under the names TrashClearAllAction reads.
val FragmentTrashBinding.selectionLayout get() = actionBar
val ViewSelectionComponentBinding.checkboxSelectAll get() = checkBox
