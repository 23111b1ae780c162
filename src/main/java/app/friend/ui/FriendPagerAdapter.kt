/*
 * Supplies a two-page pager. Position 0 builds a new contacts fragment and any other position
 * builds a new friend-application fragment. Titles are picked by the same position test.
 */
package app.friend.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.friend.recommend.ContactFragment
import app.friend.recommend.DiscoverFriendApplyFragment
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * 好友添加列表
 */
class FriendPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
    override fun getItem(position: Int): Fragment =
        if (position == 0) ContactFragment() else DiscoverFriendApplyFragment()

    /**
     * Two pages, matching the two titles returned by getPageTitle.
     */
    override fun getCount(): Int = 2

    override fun getPageTitle(position: Int): CharSequence =
        if (position == 0) "通讯录" else "好友申请"
}
