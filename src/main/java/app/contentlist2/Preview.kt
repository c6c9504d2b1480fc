/*
 * Renders a collapsed expandable settings section, using shared icon and description composables
 * from ComposableSingletons.
 */
package app.contentlist2

import androidx.compose.runtime.Composable

@Composable
fun previewContent() {
    app.settingsui.ExpandableSection(
        expandIcon = app.contentlist2.ComposableSingletons.expandIconContent,
        description = app.contentlist2.ComposableSingletons.descriptionContent,
        expanded = false
    )
}
