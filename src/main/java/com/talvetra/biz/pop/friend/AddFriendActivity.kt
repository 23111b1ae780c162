package com.talvetra.biz.pop.friend

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.friend.recommend.FriendRecommendFragment
import com.talvetra.biz.pop.friend.bean.ContactRelationBean

/**
 * 添加好友: hosts the recommended-users list; its fragments set the title and read the address book through it.
 */
open class AddFriendActivity : AppCompatActivity() {
    private val contactList = mutableListOf<ContactRelationBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, createFragment()).commit()
        }
    }

    /** The list this screen shows. */
    open fun createFragment(): Fragment = FriendRecommendFragment()

    fun setTitleText(tip: String) {
        title = tip
    }

    fun hideEmptyView() {}

    fun getContactList(): MutableList<ContactRelationBean> = contactList
}
