package com.quarolia.android.encrypt.cloud.activity

/** The suggested-update banner's dismiss button action (CheckForUpdatesCoroutine). */
typealias DismissUpdateBannerAction = () -> Unit

/** The suggested-update banner's remind-me-later button action (CheckForUpdatesCoroutine). */
typealias RemindUpdateLaterAction = () -> Unit
