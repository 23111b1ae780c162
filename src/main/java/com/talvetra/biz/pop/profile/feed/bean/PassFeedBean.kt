/*
 * Pairs the windowUp and reminder flags in one value that compares by content.
 */
package com.talvetra.biz.pop.profile.feed.bean

data class PassFeedBean(var windowUp: Boolean, var reminder: Boolean)
