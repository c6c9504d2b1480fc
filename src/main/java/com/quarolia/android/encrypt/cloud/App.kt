/*
 * Application entry point that starts dependency injection, then initializes crash, log and
 * error-monitoring services and keeps an APP_BACKGROUND preference in step with process
 * visibility. The lazy fields resolve through getKoinScope, so none may be read before startKoin
 * runs in onCreate.
 */
package com.quarolia.android.encrypt.cloud

import Rg.startKoin

import A.getKoinScope

import android.app.Application

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.quarolia.domain.interfaces.Preferences
import com.quarolia.domain.interfaces.logs.ErrorMonitor
import com.quarolia.domain.interfaces.logs.LogHelper

import i8.AndroidThreeTen
import org.koin.android.ext.koin.androidContext

import app.monitoring.CrashContext

class App : Application(), DefaultLifecycleObserver {

    /**
     * Synchronized lazy lookup, so concurrent first accesses resolve the service only once.
     */
    private val coreService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<CrashContext>()
    }

    private val errorMonitor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<ErrorMonitor>()
    }

    private val preferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<Preferences>()
    }

    private val logHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<LogHelper>()
    }

    /**
     * Process-wide start and stop events, not per-activity ones, so the flag changes only when the
     * whole app enters or leaves the foreground.
     */
    override fun onStart(owner: LifecycleOwner) {
        preferences.setBoolean("APP_BACKGROUND", false)
    }

    override fun onStop(owner: LifecycleOwner) {
        preferences.setBoolean("APP_BACKGROUND", true)
    }

    override fun onCreate() {
        super<Application>.onCreate()

        startKoin {
            androidContext(this@App)
            modules(listOf(cloudModule, sharedModule))
        }

        coreService.setApp(this)
        logHelper.init()
        errorMonitor.enableNotify(true).initialize(this@App)

        AndroidThreeTen.init(this)

        // Registered last, so the first callback's preference access finds injection already
        // started.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }
}
