/*
 * Serializable set of arguments for opening a list of works: the entries, the owner's uid and
 * display flags.
 */
package com.talvetra.biz.pop.profile.mine.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

class WorksInfoParam(
    var isPrivacy: Boolean,
    var titleName: String,
    var feedType: Int,
    var data: Array<MultiItemEntity>,
    var position: Int = 0,
    var remoteUid: String,
    var disableComment: Boolean = false,
    var isMyUpload: Boolean = false,  //是否是我自己上传的动态
    var hasOfficial: Boolean = false,
    var feedId: String = "",
    var innersource: Int = 0
) : Serializable
