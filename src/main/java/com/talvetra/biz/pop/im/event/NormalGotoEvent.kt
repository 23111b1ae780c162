/*
 * Holds one nullable NormalGotoBean as data; readers must handle null.
 */
package com.talvetra.biz.pop.im.event

import com.talvetra.biz.pop.im.bean.NormalGotoBean

data class NormalGotoEvent(
    val data: NormalGotoBean?
)
