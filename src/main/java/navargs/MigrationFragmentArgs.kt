package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.quarolia.feature_migration.ui.MigrationFlow

/** The migration screen's navigation argument: which of the two flows it shows (the key one unless told). */
data class MigrationFragmentArgs(val flow: MigrationFlow = MigrationFlow.RecoveryKey) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MigrationFragmentArgs =
            MigrationFragmentArgs((bundle.getSerializable("flow") as MigrationFlow?) ?: MigrationFlow.RecoveryKey)
    }
}
