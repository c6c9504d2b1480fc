package callback

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.quarolia.base.navigation.sendFragmentResult

/** Tells the screen below a sheet that the sheet closes after an action (fragment result [requestKey]). */
fun setCloseCallback(result: Bundle, fragment: Fragment, requestKey: String) = sendFragmentResult(result, fragment, requestKey)

fun sendCallback(result: Bundle, fragment: Fragment, requestKey: String) = sendFragmentResult(result, fragment, requestKey)
