/*
 * Holds one nullable WebGotoBean as data; readers must handle null.
 */
package com.talvetra.biz.pop.im.event

import com.talvetra.biz.pop.im.bean.WebGotoBean

data class WebGotoEvent(
    val data: WebGotoBean?
)
