package com.quarolia.feature_home.ui

import app.actionmenu.LockerMenuAction
import app.locker.ui.handleLockerAction

class MenuActionHandler(
    private val fragment: MyLockersFragment
) : (String?) -> Unit {

  /**
   * valueOf throws if the string does not match a LockerMenuAction constant exactly; a null one does nothing.
   */
  public operator override fun invoke(value: String?) {
    fragment.handleLockerAction(LockerMenuAction.valueOf(value ?: return), fragment.viewModel,
      MyLockersItemInfoHandler(fragment), MyLockersSelreMexHandler(fragment),
      MyLockersRequestFilesHandler(fragment), MyLockersGoPremiumDisplayAction(fragment))
  }
}
