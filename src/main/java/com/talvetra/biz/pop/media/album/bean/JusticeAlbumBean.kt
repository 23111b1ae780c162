/*
 * Holds a path, three integer fields and two flags, but equals, hashCode, toString and copy
 * consider only type.
 */
package com.talvetra.biz.pop.media.album.bean

data class JusticeAlbumBean(var type: Int) {
    var path = ""
    var justicePic = 0
    var totalPic = 0
    var peoplePic = 0
    var isFinished = false
    var intelligentScanning = false
}
