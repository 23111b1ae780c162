/*
 * Binds one row per RelationUserData in a user list. Each row shows the avatar, a display name, an
 * upload-time label or a share-pass icon, and the friend controls. Callers set uploadTime and
 * currentUserId before binding. The row whose userId equals currentUserId gets the relative upload
 * time. Taps on the add-friend button and the avatar go to the adapter's child-click listener.
 */
package com.talvetra.biz.pop.profile.feed.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.profile.feed.bean.RelationUserData

import app.util.TimeFormatter
import app.util2.AppUtils

import coil.load

class FeedRelationUsersAdapter(val showSharePass: Boolean, list: List<RelationUserData>?) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.feed_dialog_user_item, list) {
    /**
     * Time formatted relatively on the uploader's row; it stays 0 until a caller assigns it.
     */
    var uploadTime:Long = 0
    /**
     * Compared with each row's userId to find the uploader, so it must be set before the list is
     * bound.
     */
    var currentUserId = ""
    override fun convert(helper: BaseViewHolder, item: Any?) {
        // The adapter is typed Any, so a list element that is not a RelationUserData fails this
        // cast.
        var itemData = item as RelationUserData
        var userHead = helper.getView<ImageView>(R.id.user_head)
        userHead.load(itemData.avatar)
        // A null remark name falls back to the nickname.
        helper.setText(R.id.user_name, itemData.userRelationDTO.remarkName?:itemData.nickname)
        //上传标识
        if(itemData.userId == currentUserId){
            // With this library's setGone, true shows the view and false removes it from layout.
            helper.setGone(R.id.upload_time,true).setGone(R.id.send_tag,false)
            var time = TimeFormatter.formatRelative(uploadTime)
            var text = time + "上传"
            helper.setText(R.id.upload_time, text)
        }else if(showSharePass){
            helper.setGone(R.id.upload_time,false)
            helper.setGone(R.id.send_tag,true)
                // The pending icon is kept for any sharePass other than 1 or 2, e.g. 0.
                var resource = R.drawable.req_wait_pass
                when(itemData.sharePass){
                    1->resource = R.drawable.req_passed //通过
                    2->resource = R.drawable.req_unpassed//拒绝
                }
                helper.setImageResource(R.id.send_tag,resource)

        }else{
            helper.setGone(R.id.upload_time,false)
            helper.setGone(R.id.send_tag,false)
        }
        // State 2 shows the account label and hides the add button, though the relation checks
        // below may change this.
        if(itemData.state == 2){
            helper.setGone(R.id.friend_tv,true)
            helper.setGone(R.id.add_friend_tv,false)
            helper.setText(R.id.friend_tv,"已注销")
        }else{
            helper.setGone(R.id.friend_tv,itemData.userRelationDTO.friend)
            helper.setGone(R.id.add_friend_tv,itemData.userRelationDTO.friend.not())
        }

        // This runs after the state check and sets both views again, so the relation flags decide
        // what is finally shown; a deleted account with neither relation keeps its label.
        if(itemData.userRelationDTO.friend){
            helper.setGone(R.id.friend_tv,true)
            helper.setText(R.id.friend_tv,"好友")
            helper.setGone(R.id.add_friend_tv,false)
        }else{
            if(itemData.userRelationDTO.friendApply){
                helper.setGone(R.id.friend_tv,true)
                helper.setText(R.id.friend_tv,"已申请")
                helper.setGone(R.id.add_friend_tv,false)
            }else if(itemData.state != 2){
                helper.setGone(R.id.friend_tv,false)
                helper.setGone(R.id.add_friend_tv,true)
            }
        }
        // Checked last, so on the logged-in user's own row it hides both friend views whatever was
        // set above.
        if(AppUtils.isCurrentUser(itemData.userId)){
            helper.setGone(R.id.friend_tv,false)
            helper.setGone(R.id.add_friend_tv,false)
        }
        // Registered on every bind so recycled rows keep forwarding these taps.
        helper.addOnClickListener(R.id.add_friend_tv)
        helper.addOnClickListener(R.id.user_head)
    }
}
