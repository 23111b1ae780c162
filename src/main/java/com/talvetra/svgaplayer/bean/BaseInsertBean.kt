/*
 * Mutable base fields that InsertImgBean inherits; all start as zero, empty or false.
 */
package com.talvetra.svgaplayer.bean

open class BaseInsertBean {
    var type: Int = 0
    var key: String = ""
    var isClick : Boolean = false
    var action: String = ""//点击页面跳转key
}
