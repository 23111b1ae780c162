/*
 * Wraps a list of user relation entries in one data field.
 */
package com.talvetra.biz.pop.profile.feed.bean

data class UserRelationBean(var data: List<UserRelationInfoDTO>)
