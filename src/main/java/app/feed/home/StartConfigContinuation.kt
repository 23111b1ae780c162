package app.feed.home

import api.feed.v1.FeedRepository
import com.talvetra.biz.pop.profile.feed.bean.StartConfigBean

suspend fun FeedViewModel.startConfig(imei: String, fun0: (StartConfigBean?) -> Unit) {
    try {
        // A throwing call leaves both startConfig and the shared cache unchanged.
        startConfig = FeedRepository.startConfig(imei)
        FeedViewModel.startConfigCache = startConfig
    } catch (e: Throwable) {
        // failures are ignored; the callback still gets the last known config
    }
    fun0(startConfig)
}
