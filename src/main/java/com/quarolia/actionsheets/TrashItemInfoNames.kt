package com.quarolia.actionsheets

import com.quarolia.ui.databinding.ComponentActionSheetInfoBinding

// The info panel's rows under the names the trash item sheet reads: type, modified, location and
// size are shown, the items count and the request link's progress are not.
val ComponentActionSheetInfoBinding.upperSection get() = row5
val ComponentActionSheetInfoBinding.middleSection get() = progressIndicator
val ComponentActionSheetInfoBinding.typeValue get() = value1
val ComponentActionSheetInfoBinding.modifiedValue get() = label2
val ComponentActionSheetInfoBinding.locationValue get() = value3
val ComponentActionSheetInfoBinding.sizeValue get() = value4
