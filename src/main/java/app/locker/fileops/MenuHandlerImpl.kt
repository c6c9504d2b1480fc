/*
 * Implements MenuHandler by collecting the results of three use cases into one MenuData.
 */
package app.locker.fileops

import com.quarolia.domain.interfaces.MenuHandler
import com.quarolia.domain.model.MenuData
import com.quarolia.domain.usecase.links.GetAdminLinkUrlUseCase
import com.quarolia.domain.usecase.links.GetNaDashboardLinkUrlUseCase
import com.quarolia.domain.usecase.token.GetLocalCurrentUserUseCase

/**
 * The three use cases are supplied through the constructor, and the class keeps no other state.
 */
class MenuHandlerImpl(
    private val getLocalCurrentUserUseCase: GetLocalCurrentUserUseCase,
    private val getNaDashboardLinkUrlUseCase: GetNaDashboardLinkUrlUseCase,
    private val getAdminLinkUrlUseCase: GetAdminLinkUrlUseCase
) : MenuHandler {

    /**
     * The three suspend calls run one after another in argument order, each finishing before the
     * next starts; if any of them throws, the exception propagates and no MenuData is built.
     */
    override suspend fun getMenuData(): MenuData =
        MenuData(
            getLocalCurrentUserUseCase.invoke(),
            getNaDashboardLinkUrlUseCase.invoke(),
            getAdminLinkUrlUseCase.invoke()
        )

}
