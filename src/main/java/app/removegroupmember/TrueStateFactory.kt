/*
 * Makes a new mutable state starting at true, which is the initial showDialog flag.
 */
package app.removegroupmember

import androidx.compose.runtime.mutableStateOf

internal val TrueStateFactory = { mutableStateOf(true) }
