/*
 * Holds a user's notification and feed settings as integers; only intelligentScanning can be
 * reassigned after construction.
 */
package com.talvetra.biz.pop.profile.settings.bean

data class UserSettingsDTO(
    val totalNotice: Int,
    val friendAppliedNotice: Int,
    val commentNotice: Int,
    val feedShareNotice: Int,
    val auditFeed: Int,
    val giveLikeNotice: Int,
    var intelligentScanning:Int,
    )
