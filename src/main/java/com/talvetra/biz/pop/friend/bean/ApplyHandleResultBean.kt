/*
 * Pairs a UserRelationInfoDTO with a nullable ApiResponseNonDataWareEntity as one value.
 */
package com.talvetra.biz.pop.friend.bean

import com.talvetra.biz.pop.profile.feed.bean.UserRelationInfoDTO
import com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity

data class ApplyHandleResultBean(
    val itemBean: UserRelationInfoDTO,
    val response: ApiResponseNonDataWareEntity?,
)
