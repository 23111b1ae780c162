/*
 * Holds one nullable SystemMessage; equality and copy follow that single field.
 */
package com.talvetra.biz.pop.im.event

import com.talvetra.biz.pop.im.bean.SystemMessage

data class SystemEvent(
        val systemMessage: SystemMessage?
)
