/*
 * Serializable pair of a nullable contact and its nullable user relation, both reassignable,
 * listed by SearchActivity.
 */
package com.talvetra.biz.pop.friend.bean

import com.talvetra.biz.pop.login.bean.ContactsBean
import com.talvetra.biz.pop.profile.feed.bean.UserRelationInfoDTO
import java.io.Serializable

data class ContactRelationBean(var contactBean: ContactsBean? ,
                               var relationBean: UserRelationInfoDTO? ):Serializable
