/*
 * Wires a boolean Callback so success posts true and failure posts false to relationRemovedLive.
 */
package app.feed.viewmodel

import app.callback.Callback

class UserFeedBackConfigurer(private val viewModel: PersonalViewModel) :
    Function1<Callback<Boolean>, Unit> {
    override fun invoke(callback: Callback<Boolean>) {
        callback.setOnSuccess(FlagOnSuccessHandler(viewModel))
        callback.setOnFailure(FlagOffOnErrorHandler(viewModel))
    }
}
