/*
 * Shows a completion dialog on the news invite dialog's child fragment manager; completing it
 * navigates to the news screen without auto-opening the album.
 */
package app.friend.recommend

import app.dialog.CompleteInviteDialog
import app.friend.recommend.AddFriendFragment
import d.a.d.a.media.MediaRouter
import com.talvetra.biz.pop.media.news.invite.NewsInviteDialog

internal class InviteDialogCallback(
    private val dialog: NewsInviteDialog,
    private val fragment: AddFriendFragment
) {
    fun showDialog() {
        CompleteInviteDialog(onComplete = {
            MediaRouter.navigateNews(autoOpenAlbum = false)
        }).show(dialog.childFragmentManager)
    }
}
