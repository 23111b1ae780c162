/*
 * Carries the data of an accepted shared-feed message, marked Serializable so whole instances can
 * go through Java serialization.
 */
package com.talvetra.biz.pop.im.bean

import java.io.Serializable

/**
 * Every field is nullable except passStatus, so it always has a value.
 */
data class AcceptFeedShareMessage(
    val feedId: String?,
    val picture: String?,
    val originPicture: String?,
    val avatar: String?,
    val passTime: Long?,
    val passStatus: Int,
    val nickname: String?,
    val remarkName: String?,
    val uid: String?,
    val pictures: List<String>?
):Serializable
