/*
 * Lays out one settings row in a Box with a background and padding, holding a padded text and a
 * second element aligned within it. That element gets selected as true only when mfaSelected
 * equals mfaValue, and its callback forwards the Boolean to onMFASwitchChange.
 */
package app.contentlist2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import R.G_2
import R.Z2_2
import app.theme.ThemeTypographyKey
import dimens.dimenToDp
import listing.dimenToSp

@Composable
fun section(modifier: Modifier, mfaSelected: Int, mfaValue: Int, onMFASwitchChange:(checked: Boolean) -> Unit) {
        // The passed modifier is not applied; the row always starts from Modifier.
        Box(
                modifier = androidx.compose.foundation.layout.e_2.e(Modifier.background(D0.b_2.a(2131100487), j0.a0_2.a))
                        .padding(horizontal = dimenToDp(2131166043), vertical = dimenToDp(2131166043)),
                contentAlignment = e0.a_2.a_3.e
        ) {
            Z2_2.b(
                    text = D0.e_2.y(2132017968, mfaSelected),
                    modifier = Modifier.padding(start = dimenToDp(2131166002)),
                    color = D0.b_2.a(2131099699),
                    fontSize = dimenToSp(2131166068),
                    style = ThemeTypographyKey.current.title,
            )
            // For example, mfaSelected 2 and mfaValue 2 give selected true, while 1 and 2 give
            // false; the value is recomputed only from these two parameters.
            G_2.a(selected = mfaSelected == mfaValue, onSelectedChange = { onMFASwitchChange(it) }, modifier = Modifier.padding(horizontal = dimenToDp(2131166043)).align(e0.a_2.a_3.g))
    }
}
