/*
 * Launches whichever activity the manifest marks as the launcher, found by class name at run time,
 * through Robolectric's full setup. It then draws that activity's decor view with native graphics
 * into a bitmap and writes it out as a PNG.
 */
package com.zaltalia.directmessage

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start with Robolectric as its host, not a test: `mvn test -Dtest=Start`. Starts the
 * manifest's launcher activity and draws its screen to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(launcher, launch).setup().get()

        val screen = activity.window.decorView
        // After setup the decor view has a laid-out size; createBitmap throws on a zero width or
        // height.
        val picture = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(picture))
        val file = File("target/start.png")
        // PNG ignores the quality argument; the path is relative to the working directory.
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Started ${launcher.name}; its screen is drawn in ${file.absolutePath}")
    }
}
