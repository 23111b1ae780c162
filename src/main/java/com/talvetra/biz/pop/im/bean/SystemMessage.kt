/*
 * Java-serializable data class for a message with sender details, text and picture lists.
 */
package com.talvetra.biz.pop.im.bean

import java.io.Serializable

data class SystemMessage(
    val avatar: String,
    val content: String,
    val ts: Long,
    val nickname: String,
    val remarkName: String?,
    val uid: String?,
    val highTextList: List<String>,
    val pictureList: List<String>,
    val originPictureList: List<String>,
    var pictureDesc: String,
    val feedId: String?
) : Serializable
