/*
 * Defines item kinds, each tied to a text label that parseType turns back into its constant.
 */
package com.quarolia.domain.model.items

import kotlinx.serialization.Serializable

@Serializable
enum class ItemType(val label: String) {
    FOLDER("folder"),
    OPTION("option"),
    ITEM("item"),
    GROUP("group"),
    REQUEST_FOLDER("request-folder");

    companion object {
        /**
         * Any label that matches none exactly, case included, yields ITEM instead of throwing.
         */
        fun parseType(value: String): ItemType {
            return when (value) {
                FOLDER.label -> FOLDER
                OPTION.label -> OPTION
                GROUP.label -> GROUP
                REQUEST_FOLDER.label -> REQUEST_FOLDER
                else -> ITEM
            }
        }
    }
}
