/*
 * Defines the shared formatter value, built from a millisecond-precision pattern, that user action
 * defaults use for their date strings.
 */
@file:JvmName("UserActionKt")

package com.quarolia.domain.model.user.action

import Dd.a
import Dd.b_2
import Dd.k

internal val userActionDateFormat: k = b_2.a("yyyy-MM-dd HH:mm:ss.SSS")
