package listing

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId

// Exposes test tags as resource ids to UI automation tools.
@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.enableTestTagsAsResourceId(): Modifier =
    this.semantics {
        // Lets tests look up composables by their test tag as a resource id.
        testTagsAsResourceId = true
    }
