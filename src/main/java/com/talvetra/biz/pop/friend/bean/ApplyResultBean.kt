/*
 * Holds an optional RecommendAdapterBean together with an optional response entity.
 */
package com.talvetra.biz.pop.friend.bean

import com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity

data class ApplyResultBean(
    val itemBean: RecommendAdapterBean?,
    val response: ApiResponseNonDataWareEntity?,
)
