package com.quarolia.ui.popupmenu

/** What the add sheet offers. */
enum class ActionClickType { NEW_FOLDER, UPLOAD, CAMERA, CANCEL }
