package app.feed

import android.view.View
import g.s.j_2

class FirstActionClickListener (private val host: FeedMoreOptionDialog) : View.OnClickListener
{
    public override fun onClick(v: View?) {
        // When j_2.V() is true, the click is dropped and no request is made.
        if (j_2.V()) {
            return
        }
        host.requestStoragePermission(host.requireActivity(), FeedActionOneCallback(host))
    }
}
