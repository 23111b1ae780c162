/*
 * Exercises RecommendViewModel against FeedBackend with signed-in users. One test uploads an
 * address book and compares the unregistered numbers that come back as MD5 hashes. The other lists
 * the recommended user, dismisses them and re-queries until the page is empty. Results arrive on
 * LiveData and are read through the local await, which idles the main looper between reads.
 */
package app.friend

import android.os.Looper
import app.feed.FeedBackend
import app.friend.recommend.viewmodel.RecommendViewModel
import com.talvetra.biz.pop.friend.bean.ContactRelationBean
import com.talvetra.biz.pop.login.bean.ContactsBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Friend recommendations for a user of the backend stand-in: the address book's unregistered numbers, a dismissed one. */
@RunWith(RobolectricTestRunner::class)
class FriendApplyTest {

    @Before
    fun setUp() = FeedBackend.start()

    @After
    fun tearDown() = FeedBackend.stop()

    /**
     * Reads up to 500 times, idling the main looper and sleeping 10 ms after each miss, so it
     * gives up after about five seconds. It returns the first non-null value and otherwise throws
     * AssertionError.
     */
    private fun <T> await(read: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no result")
    }

    @Test
    fun uploadedAddressBookListsTheUnregistered() {
        FeedBackend.signIn(FeedBackend.login("13800000001", "A"))
        FeedBackend.login("13800000002", "B")
        val recommend = RecommendViewModel()
        // The numbers come in three formats. The first matches B's registered 13800000002, so it
        // is expected to be left out. The other two must come back as the hashes of 13900000003
        // and 13900000004, so the spaced form is compared without its spaces.
        recommend.contactRelations = listOf("+86 138 0000 0002", "139 0000 0003", "13900000004")
            .map { ContactRelationBean(ContactsBean("n", it, "", null), null) }.toMutableList()
        recommend.uploadContacts()
        assertTrue(await { recommend.addressBookUploaded.value })
        recommend.queryUnregisteredByAddressBook(0, 20)
        // answered as the phone numbers' MD5, which the hub matches against each contact's phoneMd5
        assertEquals(listOf("13900000003", "13900000004").map { app.device.util.Md5Util.md5(it) }.sorted(),
            await { recommend.unregisteredResult.value }.data.sorted())
    }

    @Test
    fun dismissedRecommendationLeavesTheList() {
        val a = FeedBackend.login("13800000001", "A")
        val uidB = FeedBackend.login("13800000002", "B").uid
        FeedBackend.signIn(a)
        val recommend = RecommendViewModel()
        recommend.queryPageUserRecommend(0, 20, false)
        // Exactly one recommendation, B, is expected before the dismissal.
        assertEquals(listOf(uidB), await { recommend.pageUserRecommendResult.value }.data.map { it.userId })
        recommend.removeUserRecommend(uidB)
        await {
            // While the last page still holds rows, each read re-issues the query and yields null,
            // so await keeps going until a fresh page comes back empty.
            recommend.pageUserRecommendResult.value?.takeIf { it.data.isEmpty() }
                ?: run { recommend.queryPageUserRecommend(0, 20, false); null }
        }
    }
}
