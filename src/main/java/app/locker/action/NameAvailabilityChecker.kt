/*
 * Contract for deciding whether a new file or folder name is unused in a view state.
 */
package app.locker.action

 interface NameAvailabilityChecker {
     fun isFileNameAvailable(state: SharedViewState?, name: String): Boolean
     fun isFolderNameAvailable(state: SharedViewState?, name: String): Boolean
}
