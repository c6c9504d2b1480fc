package com.quarolia.feature_authentication.ui.lock

import app.accountsetup.UnlockViewModel
import com.quarolia.feature_authentication.databinding.FragmentLockBinding
import mvi.StateStatus

// The names LockFragment reads its binding's views, its view model's state and a failure's kind under.
val FragmentLockBinding.scrollView get() = rootView
val FragmentLockBinding.emailText get() = firstTextView
val FragmentLockBinding.errorText get() = secondTextView
val UnlockViewModel.states get() = viewState
val StateStatus.Failure.error get() = type
