/*
 * Response wrapper carrying a code, a message and an optional item list.
 */
package com.talvetra.biz.pop.notification.bean

data class InteractiveNotificationMessageResult(val ec: Int?, val em: String?, val messageList: List<InteractiveNotificationMessage>?)
