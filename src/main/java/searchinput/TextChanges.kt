package searchinput

import app.search2.collectTextChanges
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The field's text at each change, while collected. */
fun TextInputEditText.textChanges(): Flow<CharSequence?> = callbackFlow { collectTextChanges(this@textChanges) }
