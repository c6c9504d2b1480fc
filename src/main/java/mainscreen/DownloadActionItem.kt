package mainscreen

import app.actionmenu.ActionItem

/** Download is offered only when the item holds a file to download. */
fun downloadActionItem(containsAnyFile: Boolean): ActionItem? = if (containsAnyFile) ActionItem.Download else null
