package com.talvetra.biz.pop.media.news.bean

/**
 * 描述：本地假美颜、滤镜、贴纸
 */
data class EffectBean(
    var id: Int,
    var name: String,
    var compressPackage: String,
    var icon: String,
    var type: Int,
    var hintText: String
)
