/*
 * Runs as a started and bound Android service that uses the context from getIoDispatcher() as its
 * coroutine scope and gets its repository lazily from Koin. Each start command promotes it to the
 * foreground with a notification from ForegroundNotifications and asks the system to restart it if
 * it is killed. Clients that bind get a plain LocalBinder.
 */
package com.quarolia.selsanix.operations

import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.core.app.ServiceCompat
import com.quarolia.domain.repository.SelsaNixOperationRepository
import com.quarolia.domain.util.getIoDispatcher
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import notification.ForegroundNotifications
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The default context is what any coroutine launched from this service inherits, because the
 * service itself is the CoroutineScope.
 */
class SupervisorService(
    override val coroutineContext: CoroutineContext = getIoDispatcher()
) : Service(), KoinComponent, CoroutineScope {

    /**
     * Koin's inject() is lazy, so the lookup happens on first access, not when the service is
     * created.
     */
    private val operationRepository: SelsaNixOperationRepository by inject()
    private val binder by lazy { LocalBinder() }
    /**
     * Reading this before something assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var lazyInit: () -> Unit

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // From API 29 the service type comes from FOREGROUND_SERVICE_TYPE_MANIFEST, which means
        // the types declared in the manifest. Every branch passes id 234, so repeated start
        // commands update one notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                ServiceCompat.startForeground(
                    this,
                    234,
                    ForegroundNotifications.create(this),
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST
                )
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                ServiceCompat.startForeground(
                    this,
                    234,
                    ForegroundNotifications.create(this),
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST
                )
            else super.startForeground(234, ForegroundNotifications.create(this))
        } else super.startForeground(234, ForegroundNotifications.create(this))

        // START_STICKY lets the system recreate the service after it is killed, with a null
        // intent, which is safe because the intent is ignored.
        return START_STICKY
    }

    /**
     * Every bind returns the same LocalBinder, which is created on first use.
     */
    override fun onBind(intent: Intent?): IBinder = binder

    inner class LocalBinder : Binder()
}
