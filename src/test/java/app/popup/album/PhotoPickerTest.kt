/*
 * Checks three album activities against a ContentProvider registered under the MediaStore
 * authority, which answers with a one-column cursor of paths taken from the companion's photos
 * list. setUp writes a small file in the cache directory, puts its path in that list and registers
 * the provider, so every picker's query sees exactly one photo. Each test builds an activity and
 * waits in firstCell for a cell of the wanted view type. It taps that cell after the double-tap
 * interval, and assertReturned then checks the finish, the result code and the file Uri.
 * PeopleAlbumScanTest and MainScreenPathsTest reuse the provider and the photos field.
 */
package app.popup.album

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.device.util.AppContextHolder
import app.feed.home.FeedViewModel
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.media.album.PopAlbumActivity
import com.talvetra.biz.pop.media.album.PopIxroVanAlbumActivity
import com.talvetra.biz.pop.media.album.PopSingleSelectAlbumActivity
import com.talvetra.biz.pop.profile.settings.bean.UserSettingsBean
import com.talvetra.biz.pop.profile.settings.bean.UserSettingsDTO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Photo pickers: photos come from the media store, a tap returns the picked file to the caller. */
@RunWith(RobolectricTestRunner::class)
class PhotoPickerTest {

    /** The host's media store: one row per image file. */
    class MediaStoreProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * Ignores projection, selection and order: every query builds a fresh MatrixCursor with
         * only the DATA column and one row per path in photos, so an empty list gives an empty
         * cursor.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.Images.ImageColumns.DATA)).apply { photos.forEach { addRow(arrayOf(it)) } }
        override fun getType(uri: Uri): String? = null
        /**
         * Writes are not handled: insert answers null, and delete and update report 0 rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    private lateinit var photo: File

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.context = app
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The file must exist on disk, because the pickers' results are compared with Uri.fromFile
        // of this path.
        photo = File(app.cacheDir, "beach.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -39)) }
        // Set before the provider is registered; the field is static, so its value carries into
        // later tests unless they overwrite it.
        photos = listOf(photo.path)
        Robolectric.buildContentProvider(MediaStoreProvider::class.java)
            .create(ProviderInfo().apply { authority = MediaStore.AUTHORITY })
    }

    @After
    fun tearDown() {
        // The people-album test replaces the settings cache; clearing it here keeps that value out
        // of the next test.
        FeedViewModel.userSettingsCache = null
    }

    /** Waits for the media-store page (read off the main thread) and lays the list out. */
    private fun firstCell(activity: Activity, list: RecyclerView, type: Int): View {
        // Up to 100 passes with a 20 ms sleep each, so about two seconds of wall time plus looper
        // idling, before failing with an AssertionError.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            val adapter = list.adapter!!
            // Takes the first adapter position whose view type equals type, so the position can be
            // above 0 when cells of other types come first.
            val position = (0 until adapter.itemCount).firstOrNull { adapter.getItemViewType(it) == type }
            // A position can exist before its holder is laid out; a null holder falls through to
            // the sleep and another pass.
            if (position != null) list.findViewHolderForAdapterPosition(position)?.let { return it.itemView }
            Thread.sleep(20)
        }
        throw AssertionError("no photo listed in ${activity.javaClass.simpleName}")
    }

    /**
     * Passes only if the tap finished the activity with RESULT_OK and a result Intent whose data
     * is the Uri of the file written in setUp.
     */
    private fun assertReturned(activity: Activity) {
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(Uri.fromFile(photo), shadowOf(activity).resultIntent.data)
    }

    @Test
    fun singlePickerReturnsTappedPhoto() {
        val activity = Robolectric.buildActivity(PopSingleSelectAlbumActivity::class.java).setup().get()
        val cell = firstCell(activity, activity.binding.albumList, 0)
        // Taps closer than 800 ms to the last one are dropped as double taps.
        Thread.sleep(850)
        cell.performClick()
        assertReturned(activity)
    }

    @Test
    fun peopleAlbumListsPhotosAndReturnsTappedOne() {
        // The settings cache is filled before the activity is built, so the screen reads it during
        // creation.
        FeedViewModel.userSettingsCache = UserSettingsBean(UserSettingsDTO(1, 1, 1, 1, 1, 1, 1), 0)
        val activity = Robolectric.buildActivity(PopIxroVanAlbumActivity::class.java).setup().get()
        // Idles once so work posted during setup runs before the list is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.rv_people_album)
        // Type 3 is a media-store photo cell.
        val cell = firstCell(activity, list, 3)
        Thread.sleep(850)
        cell.findViewById<View>(R.id.iv_pic).performClick()
        assertReturned(activity)
    }

    /** The album (no starter in the first commit: started for a result by its Intent): pick a photo, confirm. */
    @Test
    fun albumReturnsSelectedPhoto() {
        val activity = Robolectric.buildActivity(PopAlbumActivity::class.java).setup().get()
        val cell = firstCell(activity, activity.findViewById(R.id.rv_album), 0)
        Thread.sleep(850)
        // The album needs two taps: iv_select marks the photo and tv_next returns it, each after a
        // sleep past the 800 ms guard.
        cell.findViewById<View>(R.id.iv_select).performClick()
        Thread.sleep(850)
        activity.findViewById<View>(R.id.tv_next).performClick()
        assertReturned(activity)
    }

    companion object {
        /**
         * Shared by the provider and by other test classes; each setUp overwrites it before
         * registering the provider.
         */
        var photos = listOf<String>()
    }
}
