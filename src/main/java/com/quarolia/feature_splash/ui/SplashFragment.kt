/*
 * Splash screen that sends the user to a destination chosen from the status the view model
 * reports. On setup it hides the toolbar and forwards any failure code from the navigation
 * arguments to the view model. A Loading state registers the notification channel and then starts
 * either login completion, when an exchange token was passed in, or plain initialization. Each
 * resulting UserStatus maps to exactly one navigation call, and error or session-expired effects
 * log the user out.
 */
package com.quarolia.feature_splash.ui

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.login.LoginEvent
import app.login.SplashViewState
import app.login.UserStatus
import app.splash.SplashFragmentArgs
import base.BaseFragment
import base.navigation.logout
import mvi.StateStatus
import mvi.ViewEffect
import mvi.ViewState
import com.quarolia.domain.interfaces.ActivityHelper
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.interfaces.navigation.SplashNavigation
import com.quarolia.feature_splash.R
import org.koin.android.ext.android.inject
import splash.SplashViewModel

internal class SplashFragment : BaseFragment(R.layout.fragment_splash) {

  override val viewModel: SplashViewModel by viewModels()
  private val navArgs: SplashFragmentArgs by navArgs()
  private val splashNavigation: SplashNavigation by inject()
  private val logHelper: LogHelper by inject()

  override fun renderUi(savedInstanceState: Bundle?) {
    (activity as? ActivityHelper)?.hideToolbar()
    // Only a non-null code sends the failure event; without one, startup waits for the Loading
    // state.
    navArgs.code?.let {
      viewModel.onViewEvent(LoginEvent.LoginRegisterFailEvent(it))
    }
  }

  override fun renderViewEffect(viewEffect: ViewEffect) {
    when (viewEffect) {
      is ViewEffect.ShowError, ViewEffect.SessionExpired -> {
        logHelper.e("Logging out user because of any API error!")
        logout()
      }
      else -> {}
    }
  }

  override fun renderViewState(viewState: ViewState) {
    // The cast throws if a view state other than SplashViewState reaches this fragment.
    when (val state = (viewState as SplashViewState).stateStatus) {
      is UserStatus.UserLoggedIn -> {
        logHelper.i("User logged in")
        splashNavigation.navigateToLock()
      }
      is UserStatus.UserNotLoggedIn -> {
        splashNavigation.navigateToLogin()
      }
      is UserStatus.EmptyIdentity -> {
        logHelper.i("Migration needed")
        splashNavigation.navigateToKeyMigration()
      }
      is UserStatus.EmptyOrganizationKeys -> {
        splashNavigation.navigateToFinishSettingAccount()
      }
      is UserStatus.EmptyKeychain -> {
        splashNavigation.navigateToCreateMasterPassword()
      }
      is StateStatus.Loading -> {
        val context = requireContext()
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val name = context.getString(R.string.CHANNEL_NAME)
        val descriptionText = context.getString(R.string.CHANNEL_DESCRIPTION)
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel("com.quarolia.android.encrypt.cloud", name, importance).apply {
          description = descriptionText
        }
        // Repeating this on a later Loading state reuses the same channel ID, so Android updates
        // that channel instead of adding another one.
        notificationManager.createNotificationChannel(channel)
        // A present exchange token decides between finishing a login and a normal initialization;
        // exactly one event is sent.
        navArgs.exchangeToken?.let {
          viewModel.onViewEvent(LoginEvent.CompleteLogin(it))
        } ?: run {
          viewModel.onViewEvent(LoginEvent.Initialize)
        }
      }
      else -> {}
    }
  }
}
