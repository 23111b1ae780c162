package com.talvetra.biz.pop.profile.feed.invite

import app.friend.offline.dialog.DismissInviteDialogAlt
import app.friend.offline.dialog.FriendAddedInviteSpannable
import app.friend.offline.dialog.FriendAddedSpannable
import app.friend.offline.dialog.FriendAddedSpannableAlt
import app.friend.offline.dialog.InviteWorkShareAction
import app.friend.offline.dialog.ShareWorkWithBeInvitedAction
import app.friend.offline.dialog.ShareWorkWithBeInvitedRetryAction
import app.friend.offline.dialog.SharedPhotoSpannable

/*
 * The texts and button actions of the invite dialogs under the names MainActivity gives them; each
 * stands in app.friend.offline.dialog.
 */

/** inviteWay 6/7 "我知道啦": dismiss, finish the flow. */
typealias DismissFriendDialog = DismissInviteDialogAlt

/** inviteWay 6/7: "恭喜！你和X成功添加为好友". */
typealias FriendKnownMessage = FriendAddedSpannable

/** inviteWay 2-4, 8-14: "恭喜！你和X成功添加为好友". */
typealias FriendRequestMessage = FriendAddedSpannableAlt

/** inviteWay 5, the inviter is the photo's owner and a friend: "X分享了神秘照片给你". */
typealias SharedPhotoMessage = SharedPhotoSpannable

/** inviteWay 5, the inviter is the photo's owner and was no friend. */
typealias SharedPhotoStrangerMessage = FriendAddedInviteSpannable

/** inviteWay 1, type 1: the shared photo's notice, or the works page. */
internal typealias InviteRequestAction = InviteWorkShareAction

/** inviteWay 1, a new friend: the shared photo's notice, or the works page. */
internal typealias FriendAddedAction = ShareWorkWithBeInvitedAction

/** inviteWay 1, already a friend: the shared photo's notice, or the works page. */
internal typealias FriendPhotoAction = ShareWorkWithBeInvitedRetryAction
