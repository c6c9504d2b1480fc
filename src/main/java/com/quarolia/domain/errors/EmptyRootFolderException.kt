/*
 * Single shared exception instance, with no message, for an absent root folder.
 */
package com.quarolia.domain.errors

object EmptyRootFolderException : Exception()
