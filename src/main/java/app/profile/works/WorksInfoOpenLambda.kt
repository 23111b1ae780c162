/*
 * Opens the works detail screen for an item tapped in WorksFragment, then logs event 5-6. It
 * copies the fragment view model's worksList, drops camera entries so the detail screen receives
 * only works, and shifts the tapped index to match the shorter list.
 */
package app.profile.works

import app.analytics.LogEventUtils
import app.profile.cue.ProfileRouter
import app.util2.AppUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.talvetra.biz.pop.profile.feed.bean.FeedItemBean
import com.talvetra.biz.pop.profile.mine.bean.WorksCameraBean
import com.talvetra.biz.pop.profile.mine.bean.WorksInfoParam

/**
 * 打开作品详情界面代理类
 *
 */
class WorksInfoOpenLambda(private val host: WorksFragment) : Function2<FeedItemBean, Int, Unit> {
    override fun invoke(bean: FeedItemBean, intValue: Int) {
        val pager = WorksFragment.viewModelOf(host).worksList
        // Copying first keeps removeIf from altering the view model's own worksList.
        val list = ArrayList<MultiItemEntity>().apply { addAll(pager) }

        // 先判断 List 里是否有相机模块，有的话，需要将位置减一
        val curPos =
            if (list.removeIf { it.isWorksCameraItem() } && (intValue in 0..list.size)) intValue - 1
            else intValue

        ProfileRouter.openWorksInfo(
            WorksInfoParam(
                false,
                titleName = host.infoParam.titleName,
                feedType = host.infoParam.feedType,
                data = list.toTypedArray(),
                position = curPos,
                remoteUid = host.infoParam.remoteUid,
                isMyUpload = host.infoParam.feedType == 1 && AppUtils.isCurrentUser(
                    host.infoParam.remoteUid
                ),
                disableComment = host.isEditable,
                innersource = host.infoParam.innersource
            )
        )

        // 点击作品 5-6
        val type = if (AppUtils.isCurrentUser(host.infoParam.remoteUid)) "1" else "2"
        LogEventUtils.logEventWithParams(
            "5-6",
            Pair("type", type),
            Pair("feed_id", bean.feedId)
        )
    }

    companion object {
        private fun MultiItemEntity.isWorksCameraItem() = this is WorksCameraBean
    }
}
