/*
 * Invite entry in a multi-type list, reporting item type 4, with guide texts and pictures.
 * checkInvite records which invite numbers were used and saves them as JSON under the key from
 * AppSettings. It then returns the lowest of 1, 2 and 3 not yet used.
 */
package com.talvetra.biz.pop.profile.feed.bean

import androidx.annotation.Keep

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson

import app.storage.KvStore
import app.config.AppSettings

@Keep
class FeedInviteItemBean(
    var shareGuideTextList: List<String?>?,
    var shareGuidePicList: List<String?>?
) : MultiItemEntity {
    /**
     * Starts empty; nothing shown here reloads the stored list into it.
     */
    var hasInvite = arrayListOf<Int>()

    fun checkInvite(num: Int): Int {
        // A repeated number returns -1 and saves nothing.
        if (hasInvite.contains(num)) {
            return -1
        } else {
            hasInvite.add(num)
            KvStore.getInstance().putValueSafely(
                AppSettings.instance.getHasInviteKey(),
                Gson().toJson(hasInvite)
            )
            // Example: with 1 and 2 recorded the result is 3; once 1, 2 and 3 are all recorded it
            // is 0.
            var newNum = -1
            if (!hasInvite.contains(1)) {
                newNum = 1
            } else if (!hasInvite.contains(2)) {
                newNum = 2
            } else if (!hasInvite.contains(3)) {
                newNum = 3
            } else {
                newNum = 0
            }
            return newNum
        }
    }

    override fun getItemType(): Int {
        return 4
    }
}
