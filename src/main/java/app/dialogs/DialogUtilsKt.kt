/*
 * Shows composable content over an activity by adding a ComposeView to the window's content
 * container, and removes that view when the content dismisses itself. showDialog creates the view
 * and sets bottomSheetContent on it. That hands the content a dismiss callback that animates the
 * sheet hidden and then detaches the view. dialogContent is a simpler path without a sheet, and
 * showInputError updates a view-binding dialog to show an error.
 */
package app.dialogs

import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.annotation.DimenRes
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.quarolia.ui.databinding.DialogInputBinding
import kotlinx.coroutines.launch

/**
 * cancelable feeds confirmValueChange, which refuses state changes to Hidden when it is false.
 */
fun FragmentActivity.showDialog(
    @DimenRes themeRes: Int = 2131165289,
    cancelable: Boolean = false,
    content: @Composable (dismiss: () -> Unit) -> Unit,
) {
    // The !! throws if the activity has no view with the content root id.
    val container = findViewById<ViewGroup>(android.R.id.content)!!
    val composeView = ComposeView(container.context)
    composeView.setContent {
        bottomSheetContent(
            themeRes,
            container,
            composeView,
            content,
            cancelable
        )
    }
    // Adding the view last puts it on top of the existing content until dismissal removes it.
    container.addView(composeView)
}

@Composable
fun dialogContent(
    container: ViewGroup,
    composeView: ComposeView,
    content: @Composable (onDismiss: () -> Unit) -> Unit,
) {
    // The flag starts true; the callback passed to content sets it false, which relaunches the
    // effect below and detaches the view.
    val isShowing = remember { mutableStateOf(true) }
    LaunchedEffect(isShowing.value) {
        if (!isShowing.value) {
            container.removeView(composeView)
        }
    }
    content { isShowing.value = false }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun bottomSheetContent(
    @DimenRes themeRes: Int,
    container: ViewGroup,
    composeView: ComposeView,
    content: @Composable (dismiss: () -> Unit) -> Unit,
    cancelable: Boolean,
) {
    val scope = rememberCoroutineScope()
    // remember keeps one 300 ms spec across recompositions.
    val animationSpec = remember { TweenSpec<Float>(durationMillis = 300) }
    // Starts Expanded, and skipHalfExpanded leaves only Expanded and Hidden as targets.
    val state = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Expanded,
        animationSpec = animationSpec,
        confirmValueChange = { it != ModalBottomSheetValue.Hidden || cancelable },
        skipHalfExpanded = true,
    )
    // Hides the sheet, then removes the compose view from its container.
    val dismiss: () -> Unit = remember(scope) {
        {
            // invokeOnCompletion runs whether hide finishes or is cancelled, so kind 0 removes the
            // view in both cases.
            scope.launch {
                state.hide()
            }.invokeOnCompletion(DisposeOrTextFitCallback(0, container, composeView))
        }
    }
    // Only the top corners are rounded, by the dimension resource themeRes.
    val sheetShape = RoundedCornerShape(
        topStart = dimensionResource(themeRes),
        topEnd = dimensionResource(themeRes),
        bottomEnd = 0.dp,
        bottomStart = 0.dp,
    )
    // Gestures are off and every colour is transparent, so only what content draws is visible.
    ModalBottomSheetLayout(
        sheetContent = { content(dismiss) },
        sheetState = state,
        sheetGesturesEnabled = false,
        sheetShape = sheetShape,
        sheetElevation = 0.dp,
        sheetBackgroundColor = Color.Transparent,
        sheetContentColor = Color.Transparent,
        scrimColor = Color.Transparent,
        content = {},
    )
    // Back presses take the same dismiss path.
    BackHandler { dismiss() }
}

/**
 * Disables confirmation and shows the string resource error in the label.
 */
fun showInputError(binding: DialogInputBinding, error: Int) {
    binding.confirmButton.isEnabled = false
    binding.label.run {
        isVisible = true
        text = binding.root.context.getString(error)
    }
}
