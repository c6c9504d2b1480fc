/*
 * Reports the user onboarding funnel from splash and login through registration to master-password
 * creation. Each method's action defaults to the matching companion constant, and the two failure
 * events also require a label.
 */
package com.quarolia.domain.analytics.interfaces

interface UserOnBoardingAnalytics {
    fun splashScreen(action: String = SPLASH_SCREEN)
    fun loginScreen(action: String = LOGIN_SCREEN)
    fun loginSuccess(action: String = LOGIN_SUCCESS)
    /**
     * With label after the defaulted action, a call like loginFail(label = reason) is needed to
     * keep LOGIN_FAIL.
     */
    fun loginFail(
        action: String = LOGIN_FAIL,
        label: String,
    )
    fun registerSuccess(action: String = REGISTER_SUCCESS)
    /**
     * Same ordering as loginFail: pass label by name to keep REGISTER_FAIL.
     */
    fun registerFail(
        action: String = REGISTER_FAIL,
        label: String,
    )
    fun masterPassCreateScreen(action: String = MASTER_PASS_CREATE_SCREEN)
    fun masterPassCreateSuccess(action: String = MASTER_PASS_CREATE_SUCCESS)

    companion object {
        const val USER_ONBOARDING = "userOnboarding"
        const val SPLASH_SCREEN = "splashScreen"
        const val LOGIN_SCREEN = "loginScreen"
        const val LOGIN_SUCCESS = "loginSuccess"
        const val LOGIN_FAIL = "loginFail"
        const val REGISTER_SUCCESS = "registerSuccess"
        const val REGISTER_FAIL = "registerFail"
        const val MASTER_PASS_CREATE_SCREEN = "masterPassCreateScreen"
        const val MASTER_PASS_CREATE_SUCCESS = "masterPassCreateSuccess"
    }
}
