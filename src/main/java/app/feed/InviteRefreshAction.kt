/*
 * Deferred callback that passes the stored count and position to host.refreshInvite.
 */
package app.feed

class InviteRefreshAction(
    private val host: FeedFragment,
    private val checkInvite: Int,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        host.refreshInvite(checkInvite, position)
    }
}
