/*
 * Holds one page of CueUserBean entries plus hasMore, index and total count.
 */
package com.talvetra.biz.pop.profile.mine.bean

data class CueBean(var data: MutableList<CueUserBean>, var hasMore: Boolean, var index: Int, var totalDataCount: Int)
