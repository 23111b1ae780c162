package app.feed

import android.view.View
import app.util3.AppUtils

class SecondActionClickListener (private val host: FeedMoreOptionDialog) : View.OnClickListener
{
    public override fun onClick(v: View?) {
        // When AppUtils.isFastClick() is true, the click does nothing and requests nothing.
        if (AppUtils.isFastClick()) {
            return
        }
        host.requestStoragePermission(host.requireActivity(), FeedActionSevenCallback(host))
    }
}
