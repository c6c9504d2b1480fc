package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/**
 * A composable lambda in the form the compose compiler emits (e.g. a layout's modifier
 * materializer): invoked with its arguments, the composer and the changed flags.
 */
typealias ComposableLambdaState = ComposableLambda

/**
 * Runs a composable lambda that takes one receiver argument.
 */
fun ComposableLambdaState.render(receiver: Any?, composer: Composer, changed: Int) {
    invoke(receiver, composer, changed)
}
