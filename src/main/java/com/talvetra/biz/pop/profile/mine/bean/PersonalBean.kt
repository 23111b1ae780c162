/*
 * Bundles one profile's feed, account and optional relation data.
 */
package com.talvetra.biz.pop.profile.mine.bean

/**
 * showName uses remarkName unless it is null or empty, else the account nickname.
 */
data class PersonalBean(
    val feedDTO: FeedDTO,
    val userAccountDTO: UserAccountDTO,
    val userRelationDTO: UserRelationDTO?,
    var hasOfficial: Boolean
) {
    // 获取用户名称
    val showName: String?
        get() = if (userRelationDTO?.remarkName.isNullOrEmpty()) userAccountDTO.nickname else userRelationDTO?.remarkName
}
