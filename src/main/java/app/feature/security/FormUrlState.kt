/*
 * A status value that marks the form URL as fetched, for use alongside the other StateStatus
 * values.
 */
package app.feature.security

import mvi.StateStatus

sealed class FormUrlState : StateStatus {
    data object FetchedFormUrl : FormUrlState()
}
