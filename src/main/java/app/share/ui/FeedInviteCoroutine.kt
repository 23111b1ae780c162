/*
 * Suspending share flow on ShareDialog. It requests an invite with the given inviteType and
 * eventName plus the dialog's defaultStyle, then appends the returned inviteCode to a copy of the
 * dialog's inviteUrl and logs the link under "100-1". It hands the title, description, picture and
 * link to ShareHelper for the given platform, along with the dialog's callback. Any failure goes
 * to AppUtils.toNetError, and no share starts.
 */
package app.share.ui

import app.analytics.LogEventUtils
import app.media.news.recorder.SpecialEffectsRepository
import app.util3.AppUtils
import d.a.d.a.share.ShareHelper

suspend fun ShareDialog.feedInviteCoroutine(inviteType: Int, eventName: Int, platform: Int) {
    try {
        val cardInvitationResponse =
            SpecialEffectsRepository.NewsRepository.feedInvite(inviteType, eventName, inviteWay = defaultStyle)

        val inviteCode = cardInvitationResponse.inviteCode
        // Only the piece before the first '#' gets the code, joined with '&' when it already has a
        // query and with '?' otherwise.
        val url = inviteUrl.split("#").toMutableList()

        if (url[0].contains("?")) {
            url[0] += "&inviteCode=${inviteCode}"
        } else {
            url[0] += "?inviteCode=${inviteCode}"
        }
        // The pieces are joined again with '#' before every piece after the first.
        // A local link: the dialog's inviteUrl stays without a code, so each share carries one.
        val inviteUrl = url.withIndex().joinToString("") { if (it.index == 0) { it.value } else { "#${it.value}" } }
        LogEventUtils.logEventWithParams("100-1", "url" to inviteUrl)

        ShareHelper.getInstance().ShareParams(context)
            .setChannel(platform)
            .setContentType(100)
            .setTitle(cardInvitationResponse.inviteTitle)
            .setSummary(cardInvitationResponse.inviteDesc)
            .setImageUrl(cardInvitationResponse.invitePicture)
            .setTargetUrl(inviteUrl)
            .setCallback(callback)
            .share()
    } catch (throwable: Throwable) {
        AppUtils.toNetError(throwable, true)
    }
}
