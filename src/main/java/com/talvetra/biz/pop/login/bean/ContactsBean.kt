/*
 * Models one phone-book contact and merges in server relation data once the contact turns out to
 * be registered.
 */
package com.talvetra.biz.pop.login.bean

import com.talvetra.biz.pop.profile.feed.bean.UserRelationInfoDTO

// 手机通讯录
data class ContactsBean(var name: String, var phone: String, var phoneMd5: String, var photo: String?, var isRegisted: Boolean = false, var uid: String = "") {
    // 是不是已经邀请过
    var invited: Boolean =false

    //用户请求数据结果
    var releationData: UserRelationInfoDTO? = null

    /**
     * Server nickname and avatar win only when non-null, while uid and isRegisted are always
     * overwritten.
     */
    fun mergeData(user: UserRelationInfoDTO) {
        releationData = user
        name = user.nickname ?: name
        photo = user.avatar ?: photo
        uid = user.userId
        isRegisted = true
    }
}
