package com.talvetra.biz.pop.friend

import androidx.fragment.app.Fragment
import app.friend.recommend.AddFriendFragment

/**
 * The add-friend hub opened from the camera screen: applications, recommendations and contacts
 * in one list.
 */
class AddFriendNewActivity : AddFriendActivity() {
    override fun createFragment(): Fragment = AddFriendFragment()
}
