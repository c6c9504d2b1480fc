package app.groupscreen

import androidx.compose.runtime.Composable

/** Fixed parts of the group screen's top bar: the bar's title slot stays empty, as the path header below it names what is open. */
object LockerComposableSingletons {
    val toolbarTitle: @Composable () -> Unit = {}
}
