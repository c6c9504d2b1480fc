package messages

import android.widget.Toast
import androidx.fragment.app.Fragment

/** Tells the user [message] briefly. */
fun Fragment.showInfo(message: String) = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
