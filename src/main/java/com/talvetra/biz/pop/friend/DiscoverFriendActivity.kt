package com.talvetra.biz.pop.friend

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.friend.ui.DiscoverSearchEditorListener
import app.friend.ui.FriendPagerAdapter
import app.ui.binding.SearchTabsBinding

/**
 * Search by id above the contacts and friend applications tabs; results show in the container
 * under the search box.
 */
class DiscoverFriendActivity : AppCompatActivity() {
    lateinit var binding: SearchTabsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchTabsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.viewPager.adapter = FriendPagerAdapter(supportFragmentManager)
        binding.tabLayout.setViewPager(binding.viewPager)
        binding.etSearch.setOnEditorActionListener(DiscoverSearchEditorListener(this))
    }
}
