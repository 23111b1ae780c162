/*
 * Bundles an eid with nullable eventInfo and userAttribution, plus non-null deviceInfo and
 * userInfo string maps.
 */
package com.dd.base.bean

import app.device.ItemList
import java.util.HashMap

data class CollectBiDataBean(
    var eid: String,
    var eventInfo: HashMap<String, String>?,
    var userAttribution: ItemList?,
    var deviceInfo: HashMap<String, String>,
    var userInfo: HashMap<String, String>
)
