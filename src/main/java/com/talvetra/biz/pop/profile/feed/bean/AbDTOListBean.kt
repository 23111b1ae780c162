/*
 * Pairs a name string with an integer type; holds no logic.
 */
package com.talvetra.biz.pop.profile.feed.bean

data class AbDTOListBean(var abName:String,var type:Int)
