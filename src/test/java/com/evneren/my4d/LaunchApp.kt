package com.evneren.my4d

import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import kotlin.system.exitProcess

/**
 * The start command (README): starts the manifest's launcher under Robolectric against the stand-in
 * server, follows the screens the app goes on to, prints what the last one shows and writes
 * target/screenshots/launch.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LaunchApp {
    @Test
    fun launch() {
        val screen = AppRun.follow(AppRun.launch())
        AppRun.server.received.forEach { println("[server] got ${it.method} ${it.path}") }
        println("[app] screen: ${screen.javaClass.name}")
        AppRun.texts(screen).forEach { println("[app] shows: $it") }
        println("[app] screenshot: ${AppRun.screenshot(screen, "launch").path}")
    }

    companion object {
        @JvmStatic fun main(args: Array<String>) {
            exitProcess(if (JUnitCore.runClasses(LaunchApp::class.java).wasSuccessful()) 0 else 1)
        }
    }
}
