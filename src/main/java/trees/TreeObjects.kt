package trees

import com.quarolia.domain.model.locker.ContentType
import com.quarolia.domain.model.locker.TreeObject

/** Whether this tree entry is a file (not a folder). */
fun TreeObject.isFile(): Boolean = type == ContentType.FILE
