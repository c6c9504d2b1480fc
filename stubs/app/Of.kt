// Stands for kotlinx.coroutines.sync (the Mutex) under its R8 name Of.
package Of

import kotlinx.coroutines.sync.Mutex

typealias d_2 = Mutex

/** Hands out a new, unlocked Mutex: kotlinx.coroutines.sync.Mutex(). */
object f_2 {
    fun a(): Mutex = Mutex()
}
