/*
 * Bridges edits in a text field into a coroutine producer. A TextWatcher toggles the clear icon
 * and sends each new text, and awaitClose unregisters it when the flow stops.
 */
package app.home.actions

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class TextChangesCollector(
  private val input: TextInputEditText
) {
  /**
   * Only onTextChanged does any work; the other two callbacks exist because TextWatcher requires
   * them.
   */
  class ClearIconTextWatcher(
    private val text: TextInputEditText,
    private val collector: ProducerScope<CharSequence?>
  ) : TextWatcher {
    override fun beforeTextChanged(
      charSequence: CharSequence?,
      i: Int,
      i2: Int,
      i3: Int
    ) {
    }

    override fun afterTextChanged(editable: Editable?) {}

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
      with(text) {
        if (!charSequence.isNullOrEmpty()) {
          setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            2131231053,
            0
          )
        } else {
          setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
      }
      // trySend never suspends; under the conflated flow, a newer text replaces one that has not
      // been read.
      collector.trySend(charSequence)
    }
  }

  class TextWatcherRemover(
    private val text: TextInputEditText,
    private val watcher: ClearIconTextWatcher
  ): () -> Unit {
    override fun invoke() {
      text.removeTextChangedListener(watcher)
    }
  }

  suspend fun collect(collector: ProducerScope<CharSequence?>) {
    val clearIconTextWatcher = ClearIconTextWatcher(input, collector)

    input.addTextChangedListener(clearIconTextWatcher)

    // Suspends until the channel closes or collection is cancelled, then detaches the watcher so
    // later edits no longer reach a closed channel.
    collector.awaitClose(TextWatcherRemover(input, clearIconTextWatcher))
  }
}
