/*
 * Handles each move out of the search screen: back home, into file preview, into file or folder
 * action sheets, or closing a modal. Every method delegates to the shared AppNavigator.
 * navigateBackToHome returns whatever popBackToHome reports, so callers learn whether the pop took
 * place.
 */
package app.navigation2

import navigator.AppNavigator
import app.search2.SearchFragmentDirections
import com.quarolia.domain.interfaces.navigation.SearchNavigation
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.FolderItem

class SearchNavigator(private val appNavigator: AppNavigator) : SearchNavigation {

    override fun navigateBackToHome(): Boolean {
        return appNavigator.popBackToHome()
    }

    /**
     * Named arguments bind fileName and fromSearch to the generated action, so their order cannot
     * be mixed up.
     */
    override fun navigateToPreview(fileName: String, fromSearch: Boolean) {
        appNavigator.navigate(
            SearchFragmentDirections.ActionSearchFragmentToPreviewFragment(
                fileName = fileName, fromSearch = fromSearch
            )
        )
    }

    /**
     * The file action sheet takes a second string argument, and search always passes an empty
     * string for it.
     */
    override fun navigateToFileMore(file: FileItem) {
        appNavigator.navigate(
            SearchFragmentDirections.ActionSearchFragmentToFileActionSheet(
                file,
                ""
            )
        )
    }

    override fun navigateToFolderMore(folder: FolderItem) {
        appNavigator.navigate(
            SearchFragmentDirections.ActionSearchFragmentToFolderActionSheet(folder)
        )
    }

    /**
     * Closing a modal uses a plain navigate-up rather than a dedicated action.
     */
    override fun closeModalDialog() {
        appNavigator.navigateUp()
    }
}
