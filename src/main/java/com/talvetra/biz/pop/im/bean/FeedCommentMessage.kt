package com.talvetra.biz.pop.im.bean

import java.io.Serializable

/**
 * Equals and hashCode cover every field, pictures included; any list passed in must itself be
 * serializable for the message to serialize.
 */
data class FeedCommentMessage(
    //广场图片
    val picture: String?,
    //广场原始图片
    val originPicture: String?,
    //动态的发布时间
    val createTime: Long?,
    val uid: String?,
    //动态的发布人头像
    val avatar: String?,
    //广场内容
    val content: String?,
    //广场内容类型
    val contentType: Int,
    //评论的ID
    val commentId: String?,
    // 评论类型
    val commentType: Int,
    // 评论的用户Id
    val feedUidId: String?,
    // 评论的用户昵称
    val nickname: String?,
    // 评论的用户备注昵称
    val remarkName: String?,
    // 回复的用户Id
    val feedUserUid: String?,
    // 回复的用户昵称
    val feedUserName: String?,
    //图片组
    val pictures: List<String>?

) : Serializable
