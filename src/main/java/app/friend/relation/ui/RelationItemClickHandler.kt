/*
 * Turns grid taps into navigation and analytics for the owning fragment. An invite tap opens a
 * label dialog for the tapped user, an avatar tap opens their profile, a chat tap opens a
 * conversation, and a seat tap opens the fragment's invite dialog. Chat and seat taps also log an
 * event tagged with the fragment's relationId, both to Log2 and through a LogEventJob launched on
 * a Main-dispatcher scope.
 */
package app.friend.relation.ui

import app.analytics.LogEventJob
import app.friend.label.FriendLabelDialog
import d.a.d.a.media.MediaRouter
import app.profile.cue.ProfileRouter
import app.coroutine.CoroutineUtils
import d.a.n.log.Log2
import com.talvetra.biz.pop.friend.bean.QueryPageByRelationIdentityItemBean
import kotlinx.coroutines.Dispatchers

class RelationItemClickHandler(private val fragment: SingleRelationFragment) :
    RelationGridAdapter.ItemActionListener {

    override fun onInviteClick(data: QueryPageByRelationIdentityItemBean) {
        val dlg = FriendLabelDialog(
            initialType = data.friendLabel,
            remoteUid = data.userAccountDTO?.userId ?: ""
        )
        dlg.show(fragment.childFragmentManager)
    }

    override fun onAvatarClick(data: QueryPageByRelationIdentityItemBean) {
        // Does nothing at all when the item has no user id.
        data.userAccountDTO?.userId?.let { ProfileRouter.openPersonalPage(it, 2) }
    }

    override fun onChatClick(data: QueryPageByRelationIdentityItemBean) {
        MediaRouter.navigateNews(
            1,
            1,
            data.userAccountDTO?.userId ?: "",
            data.showName
        )
        Log2.info("LogEventUtils", "eid= 6-26 eventInfo = " + hashMapOf("type" to fragment.relationId.toString()))
        CoroutineUtils.launch(
            CoroutineUtils.scopeOf(Dispatchers.Main),
            LogEventJob("6-26", hashMapOf("type" to fragment.relationId.toString()))
        )
    }

    override fun onSeatClick(data: QueryPageByRelationIdentityItemBean) {
        fragment.relationId?.apply {
            // The dialog receives relationId plus 7, so 3 becomes 10. With no relationId nothing
            // is shown, though the event below is still logged.
            fragment.inviteDialog.show(fragment.childFragmentManager, this + 7)
        }
        Log2.info("LogEventUtils", "eid= 6-27 eventInfo = " + hashMapOf("type" to fragment.relationId.toString()))
        CoroutineUtils.launch(
            CoroutineUtils.scopeOf(Dispatchers.Main),
            LogEventJob("6-27", hashMapOf("type" to fragment.relationId.toString()))
        )
    }

}
