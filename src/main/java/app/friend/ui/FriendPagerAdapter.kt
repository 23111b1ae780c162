package app.friend.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.friend.recommend.ContactFragment
import app.friend.recommend.DiscoverFriendApplyFragment
import g.n.d.h0

/**
 * 好友添加列表
 */
class FriendPagerAdapter(fm: FragmentManager) : h0(fm) {
    /**
     * Position 0 is contacts, and every other position gives friend applications.
     */
    override fun l(position: Int): Fragment =
        if (position == 0) ContactFragment() else DiscoverFriendApplyFragment()

    /**
     * Two pages, matching the two titles returned by d.
     */
    override fun c(): Int = 2

    override fun d(position: Int): CharSequence =
        if (position == 0) "通讯录" else "好友申请"
}
