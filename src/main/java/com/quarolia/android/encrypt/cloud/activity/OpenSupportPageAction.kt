/*
 * When invoked, passes a fixed support URL to openUrl, using the context of the binding's root
 * view.
 */
package com.quarolia.android.encrypt.cloud.activity

import actions.openUrl
import com.quarolia.android.encrypt.cloud.databinding.ActivityMainBinding

class OpenSupportPageAction(
    private val binding: ActivityMainBinding
) : () -> Unit {
    override fun invoke() {
        binding.root.context.openUrl("https://support.example/hc/en-us")
    }
}
