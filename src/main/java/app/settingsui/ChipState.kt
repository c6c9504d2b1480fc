/*
 * Pairs a chip's label text with one of four states: idle, loading, success or failure.
 */
package app.settingsui

data class ChipState(val chipText: String, val status: ChipStatus) {
  sealed class ChipStatus() {
    object Idle : ChipStatus()
    object Loading : ChipStatus()
    object Success : ChipStatus()
    object Failure : ChipStatus()
  }
}
