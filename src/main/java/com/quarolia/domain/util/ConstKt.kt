/*
 * Shared constants: preferences file name, broadcast action and extra keys, supported file
 * extensions, date patterns, and keys for flows and flags.
 */
package com.quarolia.domain.util

const val NORD_LOCKER_PREFERENCES = "quarolia_prefs"

/** Sealed box */
const val SEALED_BOX = "SEALEDBOX"

/** Ed25519 sealed box */
const val ED25519_SEALED_BOX = "Ed25519"

/** Mqtt message action */
const val MQTT_MESSAGE_ACTION = "com.quarolia.MQTT_MESSAGE_RECEIVED"

/** Mqtt message update action */
const val MQTT_MESSAGE_UPDATE_ACTION = "com.quarolia.MQTT_MESSAGE_UPDATE_RECEIVED"

/** Mqtt Identity message action */
const val MQTT_MESSAGE_IDENTITY_ACTION = "com.quarolia.MQTT_MESSAGE_IDENTITY_RECEIVED"

/** Mqtt message extra data */
const val MQTT_MESSAGE_DATA = "MQTT_MESSAGE_DATA"

val SUPPORTED_THUMBNAIL_TYPES = arrayListOf(".bmp", ".gif", ".jpg", ".jpeg", ".png", ".heic", ".raw")
/**
 * Thumbnail types plus .pdf, built as a new list; the thumbnail list itself is left unchanged.
 */
val SUPPORTED_EXTENSIONS = SUPPORTED_THUMBNAIL_TYPES + listOf(".pdf")

const val DATE_FORMAT = "dd MMM yyyy"
/**
 * Pattern written by formatDate(Long) and read by parseDate, which content-item date sorting and
 * daysFromNow rely on.
 */
const val DATE_TIME_FORMAT = "yyyy MMM dd HH:mm"

const val LOCKER_VERSION = "2.0.0"

const val PREFERRED_FLOW_REGISTRATION = "registration"
const val PREFERRED_FLOW_LOGIN = "login"

const val LOCKER_REFRESH_NEEDED = "locker_refresh_needed"

const val SYNC_REQUEST_KEY = "sync_request_key"

const val TIMESTAMP_FORMAT = "yyyyMMdd_HHmmss"

const val IS_FROM_PUSH_KEY = "is_from_push"
