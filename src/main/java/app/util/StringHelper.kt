/*
 * Top-level helpers that build strings with StringBuilder, read a string resource from a Context,
 * wrap an index in a NavigationAction, and render a ComposableLambdaState through a composer. Only
 * appendList writes into an object it is given, the caller's builder.
 */
package app.util

import T.d1_2
import T.f
import T.k
import android.content.Context
import app.navigation.NavigationAction
import app.navigation.NavigationDirections
import app.ui.compose.ComposableLambdaState
import app.ui.compose.render

fun newHolder(factory: NavigationDirections.Companion, index: Int): NavigationAction = NavigationAction(index)

fun concatWithClass(c: Class<*>, s: String): String = StringBuilder(s).append(c).toString()

fun joinValues(s: String, i: Int, s1: String, i1: Int, s2: String): String = StringBuilder(s).append(i).append(s1).append(i1).append(s2).toString()

fun getStringResource(prefix: String, name: String, context: Context, resId: Int, suffix: String): String = context.getString(resId)

/**
 * The caller's builder keeps both appends, and the result includes any earlier content: builder
 * "a", list [1, 2] and s ")" give "a[1, 2])".
 */
fun appendList(builder: StringBuilder, list: List<*>, s: String): String {
    builder.append(list)
    builder.append(s)
    return builder.toString()
}

fun buildString(s: String, i: Int, s1: String, i1: Int, s2: String): StringBuilder = StringBuilder(s).append(i).append(s1).append(i1).append(s2)

fun dispatch(changed: Int, state: ComposableLambdaState, holder: d1_2, composer: k, changed1: Int) {
    state.render(holder, composer, changed)
    composer.f(changed1)
}
