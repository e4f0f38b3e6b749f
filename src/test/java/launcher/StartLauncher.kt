/*
 * Installs six apps, starts the home activity and reports what its home fragment shows: the six
 * menu tile labels, the clock text, the shortcut row and a PNG of the whole window.
 */
package launcher

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import com.aby.mboxlauncher.rk.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Not a test: scripts/start.sh runs it to start the launcher on a box with a few apps installed,
 * print what the home screen shows and write target/home.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartLauncher {
    @Test
    fun start() {
        // Sends Robolectric's log output to stdout, so the launcher's logs appear alongside the
        // printed report.
        org.robolectric.shadows.ShadowLog.stream = System.out
        Box.reset()
        mapOf("com.zenvarel.mediacenter" to "Media Center", "com.android.browser" to "Browser",
            "com.zenvarel.FileBrower" to "File Browser", "com.android.music" to "Music",
            "com.example.weather" to "Weather", "com.example.notes" to "Notes")
            .forEach { (pkg, label) -> Box.install(pkg, label) }
        val activity = Box.startHome()
        val fragment = activity.homeFragment
        val binding = fragment.binding
        // Each id is looked up from the menu layout's root view, and !! stops the run if a tile is
        // missing.
        val tiles = listOf(R.id.tx_video, R.id.tx_recommend, R.id.tx_music, R.id.tv_local, R.id.tx_app, R.id.tx_setting)
            .map { binding.layoutMenu.rootView.findViewById<TextView>(it)!!.text }
        println("Menu tiles: " + tiles.joinToString(" | "))
        println("Time: ${binding.layoutState.tvTime.text}  Date: ${binding.layoutState.tvDate.text}")
        // The trailing [+ add] is a fixed string, not an adapter item.
        println("Home row: " + fragment.shortcutAdapter.data.joinToString(" | ") { it.name.toString() } + " | [+ add]")
        val root = activity.window.decorView
        // createBitmap throws if the decor view has no nonzero laid-out size. The NATIVE graphics
        // mode set on the class lets draw produce real pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and the target directory must already
        // exist. PNG ignores the quality argument.
        File("target/home.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/home.png (${root.width}x${root.height})")
    }
}
