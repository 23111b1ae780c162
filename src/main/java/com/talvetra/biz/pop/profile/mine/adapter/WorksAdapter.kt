/*
 * Binds a mixed grid of three view types. Work items are FeedItemBean entries shown in an
 * ImageFlipperView. The camera entry plays a PAG animation, and the invite card shows a blurred
 * avatar from a WorksInviteBean. Each branch casts the item to the bean its view type implies, so
 * the data list must pair type 0 with FeedItemBean and type 2 with WorksInviteBean. The
 * isSharedFeed flag decides whether work items show their author and source tag.
 */
package com.talvetra.biz.pop.profile.mine.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.profile.feed.bean.FeedItemBean
import com.talvetra.biz.pop.profile.mine.bean.WorksInviteBean
import com.talvetra.biz.pop.profile.weight.ImageFlipperView
import app.device.util.ScreenUtil
import app.profile.works.ui.FlipperPageListener
import app.util3.setRoundOutline
import coil.load
import coil.size.Scale
import coil.transform.BlurTransformation
import app.util3.AppUtils
import org.libpag.PAGFile
import org.libpag.PAGView

class WorksAdapter(var isSharedFeed :Boolean, data: MutableList<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    /**
     * Callback taking the tapped work and its picture type. It stays null until a host assigns it.
     */
    var onItemClick: ((feedItemBean:FeedItemBean,pictureType:Int)->Unit)? = null
    init {
        // 0: work item, 1: camera entry, 2: invite card
        addItemType(0, R.layout.works_item_layout)
        addItemType(1, R.layout.works_camera)
        addItemType(2, R.layout.works_invite)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        if( helper.itemViewType == 0){
            val feedItemBean = item as FeedItemBean
            // A pictureType of 1 pins the flipper to 86dp tall, and any other type fills the
            // parent. Both branches write the height, so a recycled holder never keeps the last
            // item's size.
            if(feedItemBean.pictureType == 1){
              val params=  helper.getView<ImageFlipperView>(R.id.front_nv_avatar_imagefv).layoutParams
                params?.apply {
                    height =  AppUtils.dp2px(86f)
                }
            }else{
                val params=  helper.getView<ImageFlipperView>(R.id.front_nv_avatar_imagefv).layoutParams
                params?.apply {
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
            helper.getView<ConstraintLayout>(R.id.work_root).setRoundOutline(0,0,0,0, ScreenUtil.dpToPx(8f))
            // The touch listener gets the adapter, the item and the holder, so it handles paging
            // against the item bound here.
            helper.getView<ImageFlipperView>(R.id.front_nv_avatar_imagefv).let{
                it.setData(feedItemBean.pictureList)
                it.setOnTouchListener(FlipperPageListener(this,feedItemBean,helper))
            }
            // Shared feeds hide the author avatar and tag icon. Otherwise a pictureSource of 1
            // picks the camera icon and any other value picks the photo icon.
            if(isSharedFeed){
                helper.setGone(R.id.author_head,false)
                helper.setGone(R.id.tag_iv,false)
            }else{
                helper.setGone(R.id.author_head,true)
                helper.setGone(R.id.tag_iv,true)
                helper.getView<ImageView>(R.id.author_head).load(feedItemBean.authorAvatar)
                helper.setImageResource(R.id.tag_iv,if(feedItemBean.pictureSource == 1) R.drawable.works_camera else R.drawable.works_photo)
            }
            // The multi-picture marker shows only for more than one picture. For example, three
            // pictures make it visible and one hides it.
            helper.setGone(R.id.icons_tag ,feedItemBean.pictureList.size>1)
        }else if( helper.itemViewType == 2){
            val it = item as WorksInviteBean
            // The blur uses radius 5 with a sampling factor of 10, so Coil downsamples before
            // blurring. Scale.FILL crops the avatar to cover the view.
            helper.getView<ImageView>(R.id.front_nv_avatar).load(it.headUrl) {
                transformations(BlurTransformation(mContext,5f,10f))
                scale(Scale.FILL)
                allowHardware(false)
            }
            helper.addOnClickListener(R.id.invite_tv)
        }else if(helper.itemViewType == 1){
            // The animation asset is loaded from assets and played once on every bind of the
            // camera entry.
            val file  = PAGFile.Load(mContext.assets, "works_shoot.pag")
            val helperView  = helper.getView<PAGView>(R.id.pag_view)
            helperView.composition = file
            helperView.setRepeatCount(1)
            helperView.play()
        }
    }
}
