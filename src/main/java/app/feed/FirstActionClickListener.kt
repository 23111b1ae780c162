package app.feed

import android.view.View
import app.util3.AppUtils

class FirstActionClickListener (private val host: FeedMoreOptionDialog) : View.OnClickListener
{
    public override fun onClick(v: View?) {
        // When AppUtils.isFastClick() is true, the click is dropped and no request is made.
        if (AppUtils.isFastClick()) {
            return
        }
        host.requestStoragePermission(host.requireActivity(), FeedActionOneCallback(host))
    }
}
