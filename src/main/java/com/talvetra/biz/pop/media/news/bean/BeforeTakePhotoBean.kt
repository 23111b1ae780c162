package com.talvetra.biz.pop.media.news.bean

/**
 * 描述：拍照前，底部显示bean
 */
data class BeforeTakePhotoBean(
    var takePhotoText: String,
    var hasFriend: Boolean
)
