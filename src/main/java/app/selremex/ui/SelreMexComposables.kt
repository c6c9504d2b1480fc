/*
 * Wraps the label and sheet lambdas once each through e_2.c, with fixed number keys.
 */
package app.selremex.ui

import a0.a_2
import a0.e_2

object SelreMexComposables {
    val labelContent: a_2 =
        e_2.c(
            ButtonLabelComposable,
            -1975497621,
            false
        )

    val sheetContent: a_2 =
        e_2.c(SharedLockerSheetComposable, 1918419587, false)
}
