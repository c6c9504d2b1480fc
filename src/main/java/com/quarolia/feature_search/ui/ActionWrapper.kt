/*
 * Wraps a no-argument action in a Lambda that runs it on invoke.
 */
package com.quarolia.feature_search.ui

import kotlin.jvm.internal.Lambda

class ActionWrapper(private val action: () -> Unit): Lambda<Unit>(0), Function0<Unit> {

	override fun invoke() {
		action()
	}
}
