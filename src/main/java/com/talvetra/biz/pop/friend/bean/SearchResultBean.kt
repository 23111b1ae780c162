/*
 * Serializable search result pairing user relation entries with contact relation entries, either
 * of which may be null.
 */
package com.talvetra.biz.pop.friend.bean

import com.talvetra.biz.pop.profile.feed.bean.UserRelationInfoDTO

import java.io.Serializable

data class SearchResultBean(
    val relationBeanList : List<UserRelationInfoDTO>?,
    val contactRelationBeanList : List<ContactRelationBean>?,
    ) : Serializable
