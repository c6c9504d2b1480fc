/*
 * Lets an implementer expose its MaterialToolbar to code that needs it.
 */
package app.home.actions

import com.google.android.material.appbar.MaterialToolbar

interface ToolbarProvider {

    val toolbar: MaterialToolbar
}
