package com.talvetra.biz.pop.friend

import androidx.fragment.app.Fragment
import app.friend.relation.ui.RelationFragment

/**
 * The add-friend hub opened from the camera screen: the relation tabs, whose first page is the
 * add-friend list (applications, recommendations and contacts) and the others the label seats.
 */
class AddFriendNewActivity : AddFriendActivity() {
    override fun createFragment(): Fragment = RelationFragment()
}
