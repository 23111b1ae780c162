/*
 * Event object carrying one integer count of unread messages, held mutably.
 */
package com.dd.base.im.event

data class UnreadMessageEvent(var unread: Int)
