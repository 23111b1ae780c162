package app.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import app.friend.recommend.FriendListFragment
import app.friend.recommend.InteractiveNotificationFragment
import app.pop.flow.StartPopFlowManager
import app.ui.binding.MessageFragmentBinding
import com.talvetra.biz.pop.R

/**
 * The home screen's messages tab (opentype 1): a pager of the friend applications (page 0) and the interactive
 * notifications (page 1). MainActivity sets showNotification before showing it and moves binding.viewPager.
 */
class MessageFragment : Fragment() {

    var showNotification = false

    lateinit var binding: MessageFragmentBinding

    val friendList = FriendListFragment()

    val interactiveList = InteractiveNotificationFragment()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MessageFragmentBinding.bind(inflater.inflate(R.layout.fragment_message, container, false))
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pages learn they are shown through setUserVisibleHint, which reloads them.
        @Suppress("DEPRECATION")
        binding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount() = 2

            override fun getItem(position: Int): Fragment = if (position == 0) friendList else interactiveList
        }
        // Opened to show notifications: step 5 of the start pop flow asks for the notification permission.
        if (showNotification) {
            StartPopFlowManager.instance.addFlow(5, NotificationSettingAction(this))
        }
    }

    /** Reloads the page on show, as coming back to it does. */
    fun refreshCurrentPage() {
        @Suppress("DEPRECATION")
        (if (binding.viewPager.currentItem == 0) friendList else interactiveList).userVisibleHint = true
    }
}
