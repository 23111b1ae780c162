package host

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.feed.FeedBackend
import com.talvetra.biz.pop.login.LoginActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The start command (README "Start"): boots the app under Robolectric (the manifest's XApplication, then the launcher
 * LoginActivity) against the backend stand-in, and writes what the first screen shows to app/target/start-screen.txt.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        FeedBackend.start()
        try {
            val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            ShadowLooper.idleMainLooper()
            val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            val screen = viewTree(activity.window.decorView, "") + (dialog?.let { viewTree(it.window!!.decorView, "") } ?: "")
            println(screen)
            File("target/start-screen.txt").writeText(screen)
        } finally {
            FeedBackend.stop()
        }
    }

    companion object {
        /** One line per shown view: its class, id, and text. */
        fun viewTree(view: View, indent: String): String {
            if (view.visibility != View.VISIBLE) return ""
            val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
            val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }
            val line = indent + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + (text?.let { " \"$it\"" } ?: "") + "\n"
            return line + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).joinToString("") { viewTree(g.getChildAt(it), "$indent  ") } } ?: "")
        }
    }
}
