package app.feed

import android.view.View
import app.util3.AppUtils

class FourthActionClickListener (private val host: FeedMoreOptionDialog) : View.OnClickListener
{
    public override fun onClick(v: View?) {
        // When AppUtils.isFastClick() is true, the click returns before any permission request.
        if (AppUtils.isFastClick()) {
            return
        }
        host.requestStoragePermission(host.requireActivity(), FeedActionEightCallback(host))
    }
}
