package com.talvetra.biz.pop

import android.Manifest
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.TakePhotoGuideDialog
import app.feed.FeedBackend
import app.feed.home.FeedViewModel
import app.im.ImAuthHelper
import backend.Backend
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** Jobs reached from /app/main for a signed-in user, with what the operators published on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PublishedValuesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val opened = mutableListOf<ActivityController<MainActivity>>()

    @Before
    fun start() {
        FeedViewModel.startConfigCache = null // a new process has no start config yet
        FeedBackend.start()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @After
    fun stop() {
        opened.forEach { it.pause().stop().destroy() }
        ImAuthHelper.logout2()
        FeedBackend.stop()
    }

    /** Opens /app/main by its route, as sign-in does, and waits for the start config. */
    private fun openMain(): MainActivity {
        ARouter.getInstance().build("/app/main").navigation(app)
        FeedBackend.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val controller = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        opened.add(controller)
        FeedBackend.idleUntil { FeedViewModel.startConfigCache != null }
        return controller.get()
    }

    @Test
    fun userWithNoFriendSeesTheTakePhotoGuideWithItsPictures() {
        FeedBackend.signInWithFriend(alone = true)
        val main = openMain()

        main.findViewById<View>(R.id.tab_shoot).performClick()
        FeedBackend.idleUntil { main.supportFragmentManager.fragments.any { it is TakePhotoGuideDialog } }
        val guide = main.supportFragmentManager.fragments.first { it is TakePhotoGuideDialog }
        val list = guide.requireView().findViewById<RecyclerView>(R.id.list)
        FeedBackend.idleUntil { list.childCount > 0 && list.getChildAt(0).findViewById<ImageView>(R.id.icon).drawable != null }
    }
}
