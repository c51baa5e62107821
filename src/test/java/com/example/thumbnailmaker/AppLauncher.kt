package com.example.thumbnailmaker

import com.example.thumbnailmaker.helpers.LocalStorage
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import kotlin.system.exitProcess

/**
 * Starts the app for a person: the manifest's launcher activity under Robolectric, through the
 * splash wait to onboarding (fresh install) or the main screen (--returning: onboarding already
 * done). Prints the shown screen's visible texts and writes target/screenshots/launch.png.
 * Run: ./run-app.sh [--returning] after a build, or mvn -B -Plaunch -DskipTests test.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppLauncher {
    @Test
    fun launch() {
        MediaHost.install()
        if (System.getProperty("launch.returning") == "true")
            LocalStorage(app).putBoolean(LocalStorage.isOnBoardingShown, true)
        val activity = StartFlow.run()
        // Time for the database, the images and the launch prompts.
        waitUntil(2000) { false }
        println("Shown screen: ${activity.javaClass.name}")
        StartFlow.visibleTexts(activity.window.decorView).forEach { println("  $it") }
        StartFlow.dialog()?.let { d ->
            println("Dialog over it:")
            StartFlow.visibleTexts(d.window!!.decorView).forEach { println("  $it") }
        }
        println("Picture: " + StartFlow.screenshot(activity, "launch.png").absolutePath)
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            if ("--returning" in args) System.setProperty("launch.returning", "true")
            val result = JUnitCore.runClasses(AppLauncher::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
