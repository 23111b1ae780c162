package app.friend

import android.net.Uri
import android.os.Looper
import app.friend.recommend.viewmodel.ApplyViewModel
import app.friend.recommend.viewmodel.DiscoverFriendSearchViewModel
import app.friend.recommend.viewmodel.RecommendViewModel
import com.talvetra.biz.pop.friend.bean.ContactRelationBean
import com.talvetra.biz.pop.login.bean.ContactsBean
import app.net.retrofit.RetrofitConfig
import app.net.retrofit.RetrofitFactory
import app.util3.AppUtils
import backend.Backend
import com.google.gson.JsonParser
import com.talvetra.biz.pop.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/**
 * Two users of the backend stand-in become friends: one finds the other by id and applies, the other sees the
 * request in the applications list and accepts it.
 */
@RunWith(RobolectricTestRunner::class)
class FriendApplyTest {

    private val host = RuntimeEnvironment.getApplication().getString(R.string.HOST_NAME)
    private val headers = HashMap<String, String>()

    @Before
    fun setUp() {
        // what the app's start does for these parts: context holders and the network
        AppUtils.init(RuntimeEnvironment.getApplication())
        tasks.ContextHelper.execute(RuntimeEnvironment.getApplication())
        Backend.start(Uri.parse(host).port)
        val config = RetrofitConfig().apply { baseUrl = host; headers = this@FriendApplyTest.headers }
        AppUtils.sdkConfig = config
        RetrofitFactory.instance.init(config)
    }

    @After
    fun tearDown() = Backend.stop()

    private fun post(path: String, form: String, session: String? = null): String {
        val c = URL(host + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        session?.let { c.setRequestProperty("SESSIONID", it) }
        c.doOutput = true
        c.outputStream.use { it.write(form.toByteArray()) }
        return c.inputStream.bufferedReader().readText()
    }

    /** Logs in by SMS code and returns (sessionId, uid). */
    private fun login(phone: String): Pair<String, String> {
        post("mdp/user/login/sendVerifyCode", "identifier=$phone")
        val code = Backend.store().smsCode(phone)
        val data = JsonParser.parseString(post("popfeed/user/login", "identifier=$phone&code=$code"))
            .asJsonObject.getAsJsonObject("data")
        return data.get("sessionId").asString to data.get("uid").asString
    }

    private fun <T> await(read: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no result")
    }

    @Test
    fun applyThenAcceptMakesFriends() {
        val (sessionA, uidA) = login("13800000001")
        val (sessionB, uidB) = login("13800000002")

        headers["SESSIONID"] = sessionA
        val search = DiscoverFriendSearchViewModel()
        search.applyFriend(uidB, "hi", "2", "B", "0")
        assertEquals(200, await { search.applyResult.value }.ec)

        headers["SESSIONID"] = sessionB
        val apply = ApplyViewModel()
        apply.loadApplyList()
        val request = await { apply.pageData.value }.data.single()
        assertEquals(uidA, request.userId)
        apply.acceptApply(request)
        val accepted = await { apply.acceptResult.value }
        assertEquals(200, accepted.response?.ec)

        // A's friend list now holds B
        val friends = post("popfeed/user/relation/queryPageUserRelation", "index=0&limit=20&relationType=1", sessionA)
        assertTrue(friends, friends.contains("\"$uidB\""))

        // the accept screen's follow-up: B names A
        apply.addRemarkName("Alice", uidA)
        assertEquals("Alice", await { apply.remarkName.value })
        val ofB = post("popfeed/user/relation/queryPageUserRelation", "index=0&limit=20&relationType=1", sessionB)
        assertTrue(ofB, ofB.contains("Alice"))
    }

    @Test
    fun searchByIdFindsTheUser() {
        val (sessionA, _) = login("13800000001")
        val (_, uidB) = login("13800000002")
        headers["SESSIONID"] = sessionA
        val search = DiscoverFriendSearchViewModel()
        search.search(uidB, null)
        val found = await { search.searchResult.value }
        assertEquals(uidB, found.single()?.relationBean?.userId)
    }

    @Test
    fun uploadedAddressBookListsTheUnregistered() {
        val (sessionA, _) = login("13800000001")
        login("13800000002")
        headers["SESSIONID"] = sessionA
        val recommend = RecommendViewModel()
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
        val (sessionA, _) = login("13800000001")
        val (_, uidB) = login("13800000002")
        headers["SESSIONID"] = sessionA
        val recommend = RecommendViewModel()
        recommend.queryPageUserRecommend(0, 20, false)
        assertEquals(listOf(uidB), await { recommend.pageUserRecommendResult.value }.data.map { it.userId })
        recommend.removeUserRecommend(uidB)
        await {
            recommend.pageUserRecommendResult.value?.takeIf { it.data.isEmpty() }
                ?: run { recommend.queryPageUserRecommend(0, 20, false); null }
        }
    }
}
