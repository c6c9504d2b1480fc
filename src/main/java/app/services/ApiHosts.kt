package app.services

import com.quarolia.domain.BuildConfig

/**
 * Base URLs the Retrofit services are built on: BuildConfig's REST and cloud-storage hosts unless
 * set otherwise (tests point them at a loopback server).
 */
object ApiHosts {
    var apiUrl: String = "https://${BuildConfig.QUAROLIA_API_URL}/"
    var cloudStorageUrl: String = "https://${BuildConfig.CLOUD_STORAGE_URL}/"
}
