package com.talvetra.biz.pop.profile.feed.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * 一个 feed视频 的数据结构
 */

data class FeedItemBean(//一个feed是属于某一个人的
    var authorAvatar: String,//此feed所属人的头像
    var authorId: String,//此feed所属人的id
    var authorName: String,//此feed所属人的昵称
    var commentNum: Int,//评论数量
    var emoticonList: List<String>,//点赞用户头像的列表
    var emoticonNum: Int,//赞数量
    var feedId: String,
    var friendAvatar: String,//互相喜欢 好友的头像
    var friendId: String,//互相喜欢的好友id
    var friendLocation: String,//互相喜欢的好友位置
    var friendName: String,//互相喜欢的好友昵称
    var passTime: Long,//此feed发布的时间
    var createTime:Long,//此feed创建的时间
    var pictureList: List<String>,//feed视频
    var shareNum: Int,//分享的次数
    var pictureSource: Int,//视频的类型
    var pictureType: Int,//隐私：视频的状态
    var authorRemarkName:String?,//feed所属人的备注名
    var friendRemarkName:String?,//互相喜欢的好友的备注名
    var sharePass:Int//是否允许分享
):Serializable,MultiItemEntity {
    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore it, and a
     * copy resets it to false.
     */
    var isGuide:Boolean = false
    /**
     * Type 0 marks a real feed; the placeholder beans use 1 and 5.
     */
    override fun getItemType(): Int {
        return 0
    }
}
