/*
 * Takes a user id from an invite link and opens that user's personal page. It tries three link
 * shapes in turn: a friendUid parameter, a uid=digits pair anywhere in a link containing #/my, and
 * otherwise any parameter containing uid. In the parameter branches, every matching parameter that
 * has a value triggers its own openPersonalPage call.
 */
package app.friend.ui

import app.profile.cue.ProfileRouter.openPersonalPage
import java.util.regex.Pattern

/**
 * 解析好友邀请分享url，将跳转到个人主页，进行添加
 */
fun handleDeepLink(url: String) {
    try {
        if (url.contains("friendUid")) {
            for (part in url.split("?")) {
                if (part.contains("friendUid")) {
                    for (param in part.split("&")) {
                        if (param.contains("friendUid")) {
                            // Splitting "friendUid=42" gives ["friendUid", "42"]. A bare
                            // "friendUid" gives size 1 and is skipped.
                            val realUid = param.split("=")
                            if (realUid.size > 1) {
                                openPersonalPage(
                                    realUid[1],
                                    2
                                )
                            }
                        }
                    }
                }
            }
        } else {
            if (url.contains("#/my")) {
                // Only the first digits after uid= are taken, so "#/my?uid=7a" opens page "7".
                val pattern = Pattern.compile("uid=[0-9]+")
                val matcher = pattern.matcher(url)
                if (matcher.find()) {
                    val str = matcher.group()
                    openPersonalPage(
                        str.split("=")[1],
                        2
                    )
                }
            } else {
                // Splitting on ? also checks the part before the query, so a uid parameter is
                // found wherever it sits.
                for (part in url.split("?")) {
                    if (part.contains("uid")) {
                        for (param in part.split("&")) {
                            if (param.contains("uid")) {
                                val uid = param.split("=")
                                if (uid.size > 1) {
                                    openPersonalPage(
                                        uid[1],
                                        2
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    } catch (e: Exception) {
        // 链接格式不对时直接忽略
    }
}
