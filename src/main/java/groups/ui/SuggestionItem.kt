/*
 * Each function builds lazy-list item content that draws an IconRow with a string-resource content
 * description, a drawable resource and a click handler. The handler calls the given callback with
 * the values captured when the item was built. It sits in remember keyed on the callback and those
 * values, so a new lambda is made only when one of them changes.
 */
package groups.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

/**
 * On a click the label is passed back to onClick, so the callback learns which suggestion was
 * tapped.
 */
fun SuggestionItem(label: String, onClick: (String) -> Unit): @Composable LazyItemScope.() -> Unit = {
    val contentDescription = stringResource(2132017554)
    IconRow(Modifier, contentDescription, 2131231023, remember(onClick, label) { { onClick(label) } })
}

/**
 * The three action factories differ only in their resource ids, and all of them call onAction with
 * first and second in the same order.
 */
fun FirstActionItem(
    onAction: (String, String) -> Unit,
    first: String,
    second: String,
): @Composable LazyItemScope.() -> Unit = {
    val contentDescription = stringResource(2132017550)
    IconRow(Modifier, contentDescription, 2131231022, remember(onAction, first, second) { { onAction(first, second) } })
}

fun SecondActionItem(
    onAction: (String, String) -> Unit,
    first: String,
    second: String,
): @Composable LazyItemScope.() -> Unit = {
    val contentDescription = stringResource(2132017555)
    IconRow(Modifier, contentDescription, 2131231067, remember(onAction, first, second) { { onAction(first, second) } })
}

fun ThirdActionItem(
    onAction: (String, String) -> Unit,
    first: String,
    second: String,
): @Composable LazyItemScope.() -> Unit = {
    val contentDescription = stringResource(2132017546)
    IconRow(Modifier, contentDescription, 2131231062, remember(onAction, first, second) { { onAction(first, second) } })
}
