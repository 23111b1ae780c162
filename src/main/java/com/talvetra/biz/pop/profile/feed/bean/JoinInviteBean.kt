/*
 * Holds one invitation: the inviter and the invitee, several friendship flags, an optional feed
 * with its owner, and the invitee list with its total count.
 */
package com.talvetra.biz.pop.profile.feed.bean

data class JoinInviteBean (

   var inviteUserDTO: InviteInfoDTO,// 邀请人的信息
   var beInvitedUserDTO: InviteInfoDTO,//被邀请人信息
   var type: Int,
   var inviteWay : Int,
   var inviteSource : Int = 0,
   var feedFriended : Boolean, //邀请人  与feedId 上的 用户是否是好友
   var inviteFriended : Boolean,
   var joinListFriended : Boolean,
   var feedId : String?,
   var feedUserDTO: InviteInfoDTO?,
   var beInvitedUserDTOList: List<InviteInfoDTO>, // 被邀请人列表
   var beInvitedUserCount: Int // 被邀请人的总人数

    ) {
}
