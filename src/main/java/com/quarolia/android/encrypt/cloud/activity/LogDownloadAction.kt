package com.quarolia.android.encrypt.cloud.activity

import app.snackbar.SnackbarFactory
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.databinding.ActivityMainBinding

/** Runs when the log dump is written: tells the user on the main screen. */
class LogDownloadAction(private val binding: ActivityMainBinding) : () -> Unit {
    override fun invoke() {
        binding.root.post { SnackbarFactory.showSimple(binding.root, binding.root.context.getString(R.string.logs_downloaded)) }
    }
}
