/*
 * Merges one page of home-feed results into feedItems and publishes it. A first page (pageIndex 0)
 * starts from an empty list, optionally headed by a guide video item. The page data is then
 * appended, one last-skim marker is placed, and the newest passTime is persisted. At the end of
 * the feed an invite item and the guide feeds are appended. Finally pageIndex takes the server's
 * index and the shared pager is updated.
 */
package app.feed.home

import app.storage.KvStore
import app.config.AppSettings
import d.a.n.log.Log2
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.talvetra.biz.pop.profile.feed.bean.FeedBean
import com.talvetra.biz.pop.profile.feed.bean.FeedGuideVideoItemBean
import com.talvetra.biz.pop.profile.feed.bean.FeedHallBean
import com.talvetra.biz.pop.profile.feed.bean.FeedInviteItemBean
import com.talvetra.biz.pop.profile.feed.bean.FeedItemBean
import com.talvetra.biz.pop.profile.feed.bean.FeedLastSkimItemBean
import com.talvetra.biz.pop.profile.feed.bean.Pager
import com.talvetra.biz.pop.profile.feed.bean.StartConfigBean

class HomeFeedSuccessLambda(
    private val viewModel: FeedViewModel
) : Function1<FeedBean, Unit> {
    override fun invoke(feedBean: FeedBean) {
        if (viewModel.pageIndex == 0) {
            viewModel.feedItems.clear()
            // The guide video row is added only while the stored flag is false or absent.
            val isDown: Boolean = KvStore.getInstance().getBoolean(AppSettings.guideShownKey, false)
            if (!isDown) {
                val list: ArrayList<MultiItemEntity> = viewModel.feedItems
                val str: StartConfigBean? = viewModel.startConfig
                val text: String? = str?.guideDTO?.videoGuideText
                val sConfig: StartConfigBean? = viewModel.startConfig
                list.add(FeedGuideVideoItemBean(text, sConfig?.guideDTO?.videoUrl))
            }
        }
        val pager: Pager = viewModel.pager
        pager.noMore = !feedBean.hasMore
        viewModel.feedItems.addAll(feedBean.data)

        val items: ArrayList<MultiItemEntity> = viewModel.feedItems
        // The previous marker is dropped before positions are located, so at most one marker is
        // inserted and old markers do not shift the indexes.
        items.removeIf { FeedViewModel.isLastSkimItem(it) }

        // This is -1 when the last-skimmed feed is not among the loaded items.
        val scrollPosition = items.indexOfFirst {
            it is FeedItemBean && it.feedId == viewModel.lastSkimId
        }

        val addPosition = items.indexOfLast {
            it is FeedItemBean && it.passTime >= viewModel.lastSkimStartTime
        }
        Log2.info("xxxxxx", "scrollPosition:$scrollPosition")
        Log2.info("xxxxxx", "addPosition:$addPosition")

        // Example: items [A 300, B 200, C 100] with lastSkimStartTime 200 and lastSkimId C give
        // addPosition 1 and scrollPosition 2. The marker goes to index 1 and C shifts to 3, which
        // is why scrollPosition + 1 is stored. Index 0 is excluded so the marker never heads the
        // list.
        if (scrollPosition != -1 && addPosition != -1 && addPosition != 0 && addPosition < scrollPosition) {
            val bean: FeedLastSkimItemBean = FeedLastSkimItemBean()
            bean.scrollPosition = scrollPosition + 1
            items.add(addPosition, bean)
        }
        // Only a first page that begins with a FeedItemBean can update the stored start time.
        if (viewModel.pageIndex == 0 && items.size > 0
            && items.get(0) is FeedItemBean
        ) {
            val passTime: Long = (viewModel.feedItems.get(0) as FeedItemBean).passTime
            Log2.info("xxxxxx", "saveLastSkimStartTime:$passTime")
            // The stored start time only ever moves forward.
            if (passTime > viewModel.lastSkimStartTime) {
                viewModel.lastSkimStartTime = passTime
                KvStore.getInstance().putValue("last_skim_start_time", passTime)
            }
        }
        if (!feedBean.hasMore) {
            val guide: List<String>? = viewModel.startConfig?.guideDTO?.newShareGuideTextList
            val pic: List<String>? = viewModel.startConfig?.guideDTO?.shareGuidePicList
            val inviteItemBean = FeedInviteItemBean(guide, pic)
            val kv: KvStore = KvStore.getInstance()
            val rawJson: String? = kv.getString(AppSettings.inviteDoneKey, "")
            // The values are stored as a JSON int array; any parse failure yields an empty list.
            val list: ArrayList<Int> = try {
                val arr: IntArray = Gson().fromJson(rawJson, IntArray::class.java)
                ArrayList(arr.toList())
            } catch (e: Throwable) {
                ArrayList()
            }
            inviteItemBean.hasInvite = list
            items.add(inviteItemBean)
            val dto: StartConfigBean? = viewModel.startConfig
            val guideList: List<FeedItemBean>? = dto?.guideDTO?.feedList
            guideList?.forEach { item ->
                item.isGuide = true
                items.add(item)
            }
        }
        // After this, the page-0 branch runs again only if the server returns 0 or refreshHomeFeed
        // resets the field.
        val pi: Int = feedBean.index
        viewModel.pageIndex = pi
        pager.noData = items.isEmpty()
        pager.isError = false
        // pagerLive is set synchronously, so this must run on the main thread; the list is posted
        // and reaches observers afterwards.
        viewModel.pagerLive.value = (pager)
        viewModel.feedHallLive.postValue(FeedHallBean(viewModel.feedItems))
    }
}
