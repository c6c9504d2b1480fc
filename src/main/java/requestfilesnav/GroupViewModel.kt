package requestfilesnav

import android.os.Bundle
import androidx.navigation.NavArgs
import com.quarolia.domain.model.locker.contentitem.LockerItem

/** The request-files screen's argument: the locker asked for files, under the key its action (HomeToRequestFilesAction) puts it. */
data class GroupViewModel(val lockerItem: LockerItem) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GroupViewModel {
            bundle.classLoader = GroupViewModel::class.java.classLoader
            @Suppress("DEPRECATION")
            val locker = bundle.getParcelable<LockerItem>("locker") ?: throw IllegalArgumentException("Required argument \"locker\" is missing")
            return GroupViewModel(locker)
        }
    }
}
