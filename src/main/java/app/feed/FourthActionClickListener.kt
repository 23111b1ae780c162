package app.feed

import android.view.View
import g.s.j_2

class FourthActionClickListener (private val host: FeedMoreOptionDialog) : View.OnClickListener
{
    public override fun onClick(v: View?) {
        // When j_2.V() is true, the click returns before any permission request.
        if (j_2.V()) {
            return
        }
        host.requestStoragePermission(host.requireActivity(), FeedActionEightCallback(host))
    }
}
