/*
 * Pairs a user's settings with a count of uploads in progress.
 */
package com.talvetra.biz.pop.profile.settings.bean

data class UserSettingsBean(
    val userSettingsDTO: UserSettingsDTO,
    val uploadingCount:Int
)
