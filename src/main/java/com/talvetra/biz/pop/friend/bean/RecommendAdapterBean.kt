/*
 * Only type is a primary-constructor parameter, so the generated copy, toString and component1
 * cover type alone. Every other field is a mutable property assigned after construction, and
 * equals and hashCode are overridden by hand.
 */
package com.talvetra.biz.pop.friend.bean

import app.device.StringUtils

data class RecommendAdapterBean(
    var type : Int
){
    var desc : String? = null
    var upperDesc : String? = null
    var nameMack : String? = null
    var commonFriend : Int? = null
    var avatar : String? = null
    var name : String? = null
    var friendLabel : String? = null
    var friendLabelNum : Int? = null
    var userId : String? = null
    var phone : String? = null
    var titleText : String? = "邀请好友加入咔嚓"
    var showDelete = false
    var friendApply = false
    var applyText : String? = null
    var hasFriendText : String? = null
    var applyButtonText : String? = null
    var buttonText : String? = null
    var friendType : Int? = null

    val showName : String?
        get() {
            // nameMack wins whenever it has at least one character; when nameMack is null or "",
            // name is returned, even if name is itself null.
            return if(nameMack.isNullOrEmpty()){ name }else{ nameMack }
        }

    override fun equals(other: Any?): Boolean {
        if(other is RecommendAdapterBean){
            // A match on either userId or phone is enough for equality; how two null values
            // compare depends on StringUtils.equalsSafe.
            return (StringUtils.equalsSafe(other.userId, userId)) || (StringUtils.equalsSafe(other.phone, phone))
        }else{
            return false
        }
    }

    /**
     * Equality can rest on either userId or phone, so no field-based hash stays consistent with it.
     */
    override fun hashCode(): Int {
        return 0
    }
}
