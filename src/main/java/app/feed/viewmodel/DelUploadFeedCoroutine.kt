/*
 * Deletes an uploaded feed item and publishes its id to queryUidLive only if the call succeeds;
 * failures go to AppUtils.toNetError.
 */
package app.feed.viewmodel

import app.profile.mine.api.PersonalRepository
import app.util3.AppUtils

class DelUploadFeedCoroutine(
    private val uploadId: String,
    private val viewModel: PersonalViewModel
) {
    suspend fun invoke() {
        try {
            PersonalRepository.delUploadFeed(uploadId)
            viewModel.queryUidLive.value = uploadId
        } catch (t: Throwable) {
            AppUtils.toNetError(t, true)
        }
    }
}
