package app.group

/** What a step of the way back from an open folder is: the group itself, a locker or a folder. */
enum class BreadcrumbKind { HOME, LOCKER, FOLDER }
