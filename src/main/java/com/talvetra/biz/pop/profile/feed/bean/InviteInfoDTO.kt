/*
 * User details for an invite, where only remarkName may be null.
 */
package com.talvetra.biz.pop.profile.feed.bean

data class InviteInfoDTO(
    var userId: String,
    var nickname: String,
    var avatar: String,
    var remarkName:String?
)
