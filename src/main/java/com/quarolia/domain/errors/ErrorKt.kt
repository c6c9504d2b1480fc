/*
 * Numeric error codes for insufficient storage and for exceeding the maximum file size.
 */
package com.quarolia.domain.errors

const val INSUFFICIENT_STORAGE_ERROR = 100
const val MAX_FILE_SIZE_ERROR = 200
