package app.feed.viewmodel

import app.callback.Callback

class UserFeedBackConfigurer(private val viewModel: PersonalViewModel) :
    Function1<Callback, Unit> {
    /**
     * Success posts true, failure posts false, both to relationRemovedLive.
     */
    override fun invoke(callback: Callback) {
        callback.setOnSuccess(FlagOnSuccessHandler(viewModel))
        callback.setOnFailure(FlagOffOnErrorHandler(viewModel))
    }
}
