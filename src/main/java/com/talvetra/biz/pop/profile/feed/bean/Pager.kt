/*
 * Keeps three separate list-state flags that all start false; nothing stops several being set at
 * once.
 */
package com.talvetra.biz.pop.profile.feed.bean

class Pager {
    var noMore = false
    var noData = false
    var isError = false
}
