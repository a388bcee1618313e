package com.evneren.my4d.module.authenticate.ui.activity

/**
 * The name the dispatchers' splash branches use for the launcher splash screen. The first commit's
 * SplashScreenActivity.kt is an older copy of CustomSplashScreenActivity and is left out of the build.
 */
typealias SplashScreenActivity = CustomSplashScreenActivity
