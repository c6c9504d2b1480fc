/*
 * Function object that dismisses the given rate sheet when invoked.
 */
package com.quarolia.actionsheets

class DismissAction(val sheet: AppRateActionSheet) : () -> Unit {

    override fun invoke() {
        sheet.dismiss()
    }
}
