package com.talvetra.biz.pop.friend

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import app.friend.ui.FriendPagerAdapter
import com.talvetra.biz.pop.R

/**
 * Contacts and friend applications tabs.
 */
class DiscoverFriendActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ViewPager(this).apply {
            id = R.id.view_pager
            adapter = FriendPagerAdapter(supportFragmentManager)
        })
    }
}
