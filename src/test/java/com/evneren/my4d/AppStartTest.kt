/*
 * Launches the app's entry activity, follows it to the screen it goes on to, and checks both
 * screens' types. It also checks that the server got a version request along the way.
 */
package com.evneren.my4d

import com.evneren.my4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.my4d.module.main.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The start: the launcher splash, through the Application and Koin, goes on to the main screen. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @After fun tearDown() = stopKoin()

    @Test
    fun splashGoesOnToTheMainScreen() {
        val splash = AppRun.launch()
        assertTrue(splash is CustomSplashScreenActivity)
        val screen = AppRun.follow(splash)
        assertEquals(MainActivity::class.java, screen.javaClass)
        // any() passes as long as at least one received request had the path version, whatever
        // else was sent.
        assertTrue(AppRun.server.received.any { it.path == "version" })
    }
}
