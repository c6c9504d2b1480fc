/*
 * Carries an item's id, its ItemType and a raw string value.
 */
package com.quarolia.domain.model.items

data class ItemInput(val itemId: String, val itemType: ItemType, val value: String)
