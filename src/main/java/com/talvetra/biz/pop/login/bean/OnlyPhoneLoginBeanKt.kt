/*
 * Turns a string map into an OnlyPhoneLoginBean by position; token fills identifier, missing keys
 * become empty.
 */
@file:JvmName("OnlyPhoneLoginBeanKt")

package com.talvetra.biz.pop.login.bean

fun Map<String, String>.buildOnlyPhoneLoginBean(): OnlyPhoneLoginBean {
    return OnlyPhoneLoginBean(
        this["source"] ?: "",
        this["access_code"] ?: "",
        this["auth_code"] ?: "",
        this["token"] ?: "",
        this["appid"] ?: ""
    )
}
