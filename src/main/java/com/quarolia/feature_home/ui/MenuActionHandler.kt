package com.quarolia.feature_home.ui

import app.actionmenu.LockerMenuAction
import lockerui.handleLockerAction

class MenuActionHandler(
    private val fragment: MyLockersFragment
) : Function1<String, Unit> {

  /**
   * valueOf throws if the string does not match a LockerMenuAction constant exactly.
   */
  public operator override fun invoke(value: String) {
    handleLockerAction(fragment, LockerMenuAction.valueOf(value), fragment.sharedViewModel,
      MyLockersItemInfoHandler(fragment), MyLockersSelreMexHandler(fragment),
      MyLockersRequestFilesHandler(fragment), MyLockersGoPremiumDisplayAction(fragment))
  }
}
