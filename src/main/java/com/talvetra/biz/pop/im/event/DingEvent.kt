/*
 * Holds one nullable DingBean; two instances are equal when their beans are.
 */
package com.talvetra.biz.pop.im.event

import com.dd.base.im.bean.DingBean

data class DingEvent (
        val dingBean: DingBean?
)
