/*
 * Adapts a name-taking callback so it receives a LockerMenuAction and forwards that action's name.
 */
package com.quarolia.android.encrypt.cloud.activity

import app.actionmenu.LockerMenuAction

class NameCallbackAdapter(
    private val onName: (String) -> Unit
) : (LockerMenuAction) -> Unit {
    override fun invoke(action: LockerMenuAction) {
        onName(action.name)
    }
}
