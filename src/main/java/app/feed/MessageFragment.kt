package app.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.MessageFragmentBinding
import com.talvetra.biz.pop.R

/**
 * The home screen's messages tab (opentype 1): a pager of notification pages. MainActivity sets showNotification
 * before showing it and moves binding.viewPager.
 */
class MessageFragment : Fragment() {

    var showNotification = false

    lateinit var binding: MessageFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MessageFragmentBinding.bind(inflater.inflate(R.layout.fragment_message, container, false))
        return binding.rootView
    }
}
