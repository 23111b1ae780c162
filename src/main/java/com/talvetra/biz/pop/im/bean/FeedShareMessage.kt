package com.talvetra.biz.pop.im.bean

import java.io.Serializable

/**
 * Its var fields count in equals and hashCode, so changing one strands an instance already used as
 * a hash key.
 */
data class FeedShareMessage(
    //动态的ID
    val feedId: String?,
    //广场图片
    val picture: String?,
    //原始图片
    val originPicture: String?,
    //图片组
    val pictures: List<String>?,
    //动态的发布人头像
    val avatar: String?,
    //动态的分享时间
    val shareTime: Long?,
    val uid: String?,
    //动态的发布人昵称
    val nickname: String?,
    //动态的发布人备注昵称
    val remarkName: String?,
    //聊天对方的接收状态
    var acceptStatus: Int,
    //图片描述
    var pictureDesc: String,
    //延时接受时间
    var delayedPassTime: Long?,
    //本地主动接受的状态
    var voluntarilyPassed: Boolean
) : Serializable
