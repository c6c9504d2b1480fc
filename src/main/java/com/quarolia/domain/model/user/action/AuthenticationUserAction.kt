/*
 * Serializable user action whose defaults set the action label to platform_unlock and build the
 * date through userActionDateFormat.
 */
package com.quarolia.domain.model.user.action

import Dd.a
import Dd.d_2
import kotlinx.serialization.Serializable

@Serializable
public data class AuthenticationUserAction(
    override val action: String = "platform_unlock",
    override val date: String = userActionDateFormat.a(d_2.a()),
) : UserAction
