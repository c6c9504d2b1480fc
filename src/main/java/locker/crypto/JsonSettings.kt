/*
 * A singleton function object that sets c to true on the e_2 it is given.
 */
package locker.crypto

import Wf.c
import Wf.e_2

public object JsonSettings : (e_2) -> Unit {
    override public fun invoke(builder: e_2) {
        builder.c = true
    }
}
