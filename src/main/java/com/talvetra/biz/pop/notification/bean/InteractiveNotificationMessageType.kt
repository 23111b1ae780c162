package com.talvetra.biz.pop.notification.bean

/**
 * Codes run 1001 to 1009; lookups by value must match these exactly.
 */
enum class InteractiveNotificationMessageType(val value: Int) {
    FRIEND_APPLY(1001), // 申请好友申请
    FEED_SHARE(1002), // 申请向好友分享Feed
    FEED_COMMENT(1003), // 申请对好友的Feed进行评论
    ACCEPT_FRIEND_APPLY(1004), // 申请已经通过对方的申请
    ACCEPT_FEED_SHARE(1005), // 申请已经同意向好友分享自己的Feed
    SYSTEM_MESSAGE(1006), // 系统消息通路
    DING(1007), // 踢一踢消息
    WEB_GOTO(1008), // 跳转WebView
    NORMAL_GOTO(1009) // 跳转原生页面
}
