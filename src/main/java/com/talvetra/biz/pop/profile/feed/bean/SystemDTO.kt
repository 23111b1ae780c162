/*
 * Pairs an Android credential URL with an MD5 string.
 */
package com.talvetra.biz.pop.profile.feed.bean

data class SystemDTO(var androidCredentialUrl: String, var androidCredentialMd5: String)
