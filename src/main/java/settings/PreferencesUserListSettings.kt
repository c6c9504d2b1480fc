/*
 * Persists list-display settings in Preferences, where each property reads or writes its own key
 * on every access without caching.
 */
package settings

import com.quarolia.domain.interfaces.Preferences
import com.quarolia.domain.interfaces.UserListSettings
import com.quarolia.domain.model.OrderSelector
import com.quarolia.domain.model.SortSelector

// Enum settings are stored by their ordinal.
class PreferencesUserListSettings(
    private val preferences: Preferences,
) : UserListSettings {

    /**
     * Renaming a key orphans the values already saved under it, and those settings then fall back
     * to their defaults.
     */
    private companion object {
        private const val KEY_ORDER = "order"
        private const val KEY_SORT_FOLDERS_FIRST = "sort_folders_first"
        private const val KEY_SORT_TYPE = "sort_type"
        private const val KEY_VIEW_TYPE = "view_type"
    }

    /**
     * The default 0 selects the first constant. A stored ordinal outside the enum's range throws
     * ArrayIndexOutOfBoundsException, and reordering the constants changes what the saved values
     * mean.
     */
    override var orderSelector: OrderSelector
        get() = OrderSelector.values()[preferences.getInt(KEY_ORDER, 0)]
        set(value) {
            preferences.setInt(KEY_ORDER, value.ordinal)
        }
    /**
     * Folders are listed first unless this setting has been switched off.
     */
    override var sortFoldersFirst: Boolean
        get() = preferences.getBoolean(KEY_SORT_FOLDERS_FIRST, true)
        set(value) {
            preferences.setBoolean(KEY_SORT_FOLDERS_FIRST, value)
        }
    /**
     * This follows the same ordinal rules as orderSelector, applied to SortSelector.
     */
    override var sortSelector: SortSelector
        get() = SortSelector.values()[preferences.getInt(KEY_SORT_TYPE, 0)]
        set(value) {
            preferences.setInt(KEY_SORT_TYPE, value.ordinal)
        }
    override var viewType: UserListSettings.ViewType
        get() = UserListSettings.ViewType.values()[preferences.getInt(KEY_VIEW_TYPE, 0)]
        set(value) {
            preferences.setInt(KEY_VIEW_TYPE, value.ordinal)
        }
}
