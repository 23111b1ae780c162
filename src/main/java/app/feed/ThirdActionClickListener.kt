package app.feed

import android.view.View
import app.util3.AppUtils

class ThirdActionClickListener (private val host: FeedMoreOptionDialog) : View.OnClickListener
{
    public override fun onClick(v: View?) {
        // When AppUtils.isFastClick() is true, the click is ignored with no request.
        if (AppUtils.isFastClick()) {
            return
        }
        host.requestStoragePermission(host.requireActivity(), FeedActionTwoCallback(host))
    }
}
