/*
 * Mutable data class for a web-linked message with sender fields, pictures, two URLs and highlight
 * settings.
 */
package com.talvetra.biz.pop.im.bean

data class WebGotoBean(
    var avatar: String,
    var content: String,
    var nickname: String,
    var uid: String,
    var pictureList: List<String>,
    var activityGotoUrl: String,
    var shareGotoUrl: String,
    var ts: Long,
    var highlightColor: String,
    var highlightTextList: List<String>
)
