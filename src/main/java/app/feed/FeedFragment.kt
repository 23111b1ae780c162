package app.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.talvetra.biz.pop.R

/**
 * The home screen's feed tab (opentype 2). MainActivity sets showNotification before showing it and pulls its
 * refreshLayout when the tab is tapped again.
 */
class FeedFragment : Fragment() {

    var showNotification = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_feed, container, false)
}
