package app.compose.support

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Empty room between two sections, as large as [modifier] makes it. */
@Composable
fun SectionSpacer(modifier: Modifier = Modifier) = Spacer(modifier)
