package com.talvetra.biz.pop.media.news

import android.content.Intent
import android.graphics.Bitmap
import app.dialog.UploadSuccessDialog
import app.feed.FeedBackend
import backend.Backend
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The fast upload, started by its Intent (no line of the app starts it). */
@RunWith(RobolectricTestRunner::class)
class NewsFastUploadTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = FeedBackend.start()

    @After
    fun tearDown() = FeedBackend.stop()

    @Test
    fun sendPostsThePhotoWithItsCaptionToTheTargetFriend() {
        val me = FeedBackend.login("13800000001", "me")
        val friend = FeedBackend.login("13800000002", "friend")
        FeedBackend.befriend(friend, me)
        FeedBackend.signIn(me)
        val photo = File(app.cacheDir, "photo.jpg").apply {
            outputStream().use { Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        val intent = Intent(app, NewsFastUploadActivity::class.java).putExtra("photos", arrayListOf(photo))
            .putExtra("pictureSource", 1).putExtra("targetUser", friend.uid).putExtra("targetUserName", "friend")
        // Resumed but never shown: once laid out, its keyboard listener sets flInput's layout params on every global
        // layout, which asks for the next layout, and Robolectric's looper never goes idle.
        val activity = Robolectric.buildActivity(NewsFastUploadActivity::class.java, intent).create().start().resume().get()
        assertEquals("贴给friend", activity.binding.tvTitle.text.toString())

        activity.binding.input.setText("hi")
        activity.binding.ivSend.performClick()
        FeedBackend.idleUntil { activity.supportFragmentManager.fragments.any { it is UploadSuccessDialog } }

        // the friend is told of the new photo (IM 1002) with its caption
        val notice = Backend.store().takeMessages(friend.uid).single { it.body["arg1"] == 1002 }
        val data = JsonParser.parseString(notice.body["data"] as String).asJsonObject
        assertEquals(me.uid, data.get("uid").asString)
        assertEquals("hi", data.get("pictureDesc").asString)
    }
}
