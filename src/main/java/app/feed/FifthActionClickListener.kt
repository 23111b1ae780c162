package app.feed

import android.view.View
import app.util3.AppUtils

class FifthActionClickListener (private val host: FeedMoreOptionDialog) : View.OnClickListener
{
    public override fun onClick(v: View?) {
        // When AppUtils.isFastClick() is true, nothing is requested for this click.
        if (AppUtils.isFastClick()) {
            return
        }
        host.requestStoragePermission(host.requireActivity(), FeedActionFourCallback(host))
    }
}
