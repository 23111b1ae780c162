/*
 * Holds a feed id, its integer status and a voluntarily-passed flag.
 */
package com.talvetra.biz.pop.profile.feed.bean

data class FeedAcceptStatus(val feedId: String?,
                            val status: Int,
                            val voluntarilyPassed: Boolean)
