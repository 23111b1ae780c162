/*
 * Serializable item pairing an integer type code with an untyped payload.
 */
package com.talvetra.biz.pop.notification.bean

import java.io.Serializable

data class InteractiveNotificationMessage(val type: Int, val message: Any?) : Serializable
