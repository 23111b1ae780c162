/*
 * Exercises the share page's web container through routing. openPage calls
 * ProfileRouter.openShare, takes the Intent that call started, and builds MKShareActivity from it
 * to reach its TeldeDexView. publish zips one HTML entry under the host's path and stores it in
 * the backend store as the "card" offline package. When the container installs a package it writes
 * config.json under that bid's directory, and the tests poll that file as the sign of an installed
 * package. Later visits add _offline=1 to the URL and are answered by the WebViewClient's request
 * interception. The bridge test registers an annotated class and sends a prompt through the
 * WebChromeClient.
 */
package app.teldedex

import android.net.Uri
import android.webkit.JsPromptResult
import android.webkit.JsResult
import app.feed.FeedBackend
import app.profile.cue.ProfileRouter
import backend.Backend
import bridge.annotation.BridgeNamespace
import bridge.annotation.ThreadMode2
import com.alibaba.android.arouter.launcher.ARouter
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.profile.weight.MKShareActivity
import com.talvetra.teldedex.widget.TeldeDexView
import d.a.k.offline.CacheDirs
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The shareable page's hybrid container (TeldeDexView): offline packages from the backend stand-in, the JS bridge. */
@RunWith(RobolectricTestRunner::class)
class WebContainerTest {
    /**
     * HOST_NAME is both the page's URL prefix and, once parsed, the host directory inside the zip,
     * so both come from this one resource.
     */
    private val host = RuntimeEnvironment.getApplication().getString(R.string.HOST_NAME)
    /**
     * The _bid value matches the package id used by publish and by the config.json lookup.
     */
    private val page = "${host}pages/card.html?_bid=card"
    private val html = "<html><body>card from the package</body></html>"

    @Before
    fun setUp() {
        ARouter.openDebug()
        // ARouter is destroyed and initialised again with this test's Application, after openDebug
        // is switched on.
        ARouter.getInstance().destroy()
        ARouter.init(RuntimeEnvironment.getApplication())
        FeedBackend.start()
        FeedBackend.signIn(FeedBackend.login("13800000001", "me"))
    }

    @After
    fun tearDown() = FeedBackend.stop()

    /** Opens /profile/mkShare on the page, as a notification's share link does; answers its web view. */
    private fun openPage(): TeldeDexView {
        ProfileRouter.openShare(page, "")
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // Building with the started Intent gives the activity exactly the extras the router set.
        return Robolectric.buildActivity(MKShareActivity::class.java, intent).setup().get().findViewById(R.id.v_web)
    }

    /**
     * Builds the zip in memory with a single entry, <host>/pages/card.html, holding html;
     * expireTime is epoch milliseconds, and the tests pass one hour ahead or 1 ms in the past.
     */
    private fun publish(expireTime: Long) {
        val zip = ByteArrayOutputStream()
        ZipOutputStream(zip).use {
            it.putNextEntry(ZipEntry("${Uri.parse(host).host}/pages/card.html"))
            it.write(html.toByteArray())
        }
        Backend.store().addOfflinePackage("card", 1, expireTime, 60, zip.toByteArray())
    }

    /**
     * A getter, so every idleUntil poll builds a fresh File and exists() checks the disk again.
     */
    private val config get() = File(CacheDirs.getBidDir("card"), "config.json")

    /** A page with no package loads remotely and fetches its package; the next visit is served from the package. */
    @Test
    fun pageIsServedFromItsOfflinePackage() {
        // Expiry is 3,600,000 ms (one hour) ahead, so the package stays valid across both visits.
        publish(System.currentTimeMillis() + 3_600_000)
        val first = openPage()
        // The first visit has no package yet, so its URL lacks the offline marker; the download it
        // triggers is awaited through config.json.
        assertFalse(shadowOf(first).lastLoadedUrl.contains("_offline"))
        FeedBackend.idleUntil { config.exists() }

        val view = openPage()
        val url = shadowOf(view).lastLoadedUrl
        assertTrue(url, url.startsWith(page) && url.endsWith("&_offline=1"))
        // Interception must return a response for the offline URL; the !! fails the test if null
        // comes back.
        val response = shadowOf(view).webViewClient.shouldInterceptRequest(view, url)!!
        assertEquals("text/html", response.mimeType)
        assertEquals(html, response.data.readBytes().decodeToString())
    }

    /** An expired package is removed and the page loads remotely (the backend away, so it is not fetched again). */
    @Test
    fun expiredPackageIsRemoved() {
        // Expiry is 1 ms in the past, so the package is already expired when it is installed.
        publish(System.currentTimeMillis() - 1)
        openPage()
        FeedBackend.idleUntil { config.exists() }
        // The backend is stopped after the install so the second visit cannot fetch the package
        // again; the config can then vanish only because the container removed it.
        FeedBackend.stop()

        val view = openPage()
        assertFalse(shadowOf(view).lastLoadedUrl.contains("_offline"))
        FeedBackend.idleUntil { !config.exists() }
    }

    @BridgeNamespace(nameSpace = "echo")
    class EchoBridge {
        @ThreadMode2(threadMode = 2)
        fun say(params: JSONObject): String = "heard " + params.getString("text")
    }

    /** A page's mkjsbridge:// prompt runs the namespace's method off the main thread and answers the page's callback. */
    @Test
    fun bridgeCallAnswersThePage() {
        val view = openPage()
        view.jsBridge.register(EchoBridge())
        // The param is URL-encoded JSON holding the text and the callback name; the apostrophe in
        // the text checks that the answer is escaped, as in onSay('heard it\'s me').
        val param = Uri.encode(JSONObject().put("text", "it's me").put("callback", "onSay").toString())
        val chrome = shadowOf(view).webChromeClient
        // onJsPrompt answers true when the container takes the prompt; the JsPromptResult's
        // receiver does nothing.
        assertTrue(chrome.onJsPrompt(view, page, "mkjsbridge://echo/say?param=$param", "",
            JsPromptResult(object : JsResult.ResultReceiver { override fun onJsResultComplete(result: JsResult) {} })))
        // The call runs off the main thread, so the test polls until some JavaScript has been
        // evaluated on the view.
        FeedBackend.idleUntil { shadowOf(view).lastEvaluatedJavascript != null }
        assertEquals("onSay('heard it\\'s me')", shadowOf(view).lastEvaluatedJavascript)
    }
}
