/*
 * A ViewEffect with one data-free case that requests navigation to the home screen.
 */
package app.masterpassword

import mvi.ViewEffect

sealed class HomeEffect : ViewEffect {
    data object NavigateToHomeScreen : HomeEffect()
}
