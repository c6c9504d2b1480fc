/*
 * Empty holder class with an empty named companion object, holding no state.
 */
package app.velrolix

class StateObserverHolder(
) {
    companion object StateObserverCompanion {}
}
