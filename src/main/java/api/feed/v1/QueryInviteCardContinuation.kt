/*
 * Requests invite cards for num and returns the response passed through unwrap.
 */
package api.feed.v1

import app.util3.unwrap

suspend fun queryInviteCard(num: String) = RelationRepository.api.queryInviteCard(num).unwrap()
