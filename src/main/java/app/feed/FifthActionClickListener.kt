package app.feed

import android.view.View
import g.s.j_2

class FifthActionClickListener (private val host: FeedMoreOptionDialog) : View.OnClickListener
{
    public override fun onClick(v: View?) {
        // When j_2.V() is true, nothing is requested for this click.
        if (j_2.V()) {
            return
        }
        host.requestStoragePermission(host.requireActivity(), FeedActionFourCallback(host))
    }
}
