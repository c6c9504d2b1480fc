/*
 * A closed set of four screen phases, each a singleton object.
 */
package app.subscription.billing

sealed class StateStatus : mvi.StateStatus{
    object Idle : StateStatus()
    object Loading : StateStatus()
    object Success : StateStatus()
    object Failed : StateStatus()
}
