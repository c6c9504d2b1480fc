/*
 * Tests that the stored screen-capture setting decides FLAG_SECURE on an activity's window. A
 * plain Activity is built through Robolectric. The setting is written through its use case, read
 * back through the other use case, and passed to the ScreenCaptureManager from Koin. After each
 * update, the flag is checked to be set when capture is disallowed and cleared when it is allowed.
 */
package screencapture

import android.app.Activity
import android.view.WindowManager
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.android.encrypt.cloud.AppTest
import com.quarolia.domain.interfaces.screencapture.ScreenCaptureManager
import com.quarolia.domain.usecase.settings.AllowScreenCaptureUseCase
import com.quarolia.domain.usecase.settings.IsScreenCaptureEnabledUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

/** §11.4 + §12.4: the stored screen-capture setting decides the window's FLAG_SECURE, as MainActivity applies it. */
@RunWith(AndroidJUnit4::class)
class ScreenCaptureSettingTest : AppTest() {
    @Test
    fun settingTurnsTheSecureFlagOnAndOff() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val manager = GlobalContext.get().get<ScreenCaptureManager>()
        // The bitwise and gives FLAG_SECURE's own value when the flag is set, and 0 when it is
        // clear.
        fun secure() = activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE
        AllowScreenCaptureUseCase()(false)
        manager.updateWindowSecureFlag(IsScreenCaptureEnabledUseCase()(), activity)
        assertEquals(WindowManager.LayoutParams.FLAG_SECURE, secure())
        // Turning capture back on must clear the flag that the first update set.
        AllowScreenCaptureUseCase()(true)
        manager.updateWindowSecureFlag(IsScreenCaptureEnabledUseCase()(), activity)
        assertEquals(0, secure())
    }
}
