/*
 * Adds an image URL and shape settings, a corner mode, a circle flag and a radius, to the base
 * insert fields.
 */
package com.talvetra.svgaplayer.bean

import image.loader.transform.corner.Corner

class InsertImgBean : BaseInsertBean {
    var imgUrl: String = ""
    var corner: Corner = Corner.CORNER_NONE

    //指定圆形
    var isCircle: Boolean = false

    //指定圆角半径
    var radius: Int = 0//不设置 就是直角

    constructor()

    @JvmOverloads
    constructor(key: String, imgUrl: String, isCircle: Boolean = false, radius: Int = 0) : super() {
        this.key = key
        this.imgUrl = imgUrl
        this.isCircle = isCircle
        this.radius = radius
    }
}
