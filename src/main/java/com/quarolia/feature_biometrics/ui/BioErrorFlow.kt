/*
 * Names the four error cases the biometric confirmation fragment can show.
 */
package com.quarolia.feature_biometrics.ui

enum class BioErrorFlow { Timeout, Cancelled, Keys, Unknown }
