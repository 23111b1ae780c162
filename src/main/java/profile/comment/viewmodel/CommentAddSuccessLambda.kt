/*
 * On an add result, posts true to addSuccessLiveData when type is "1", otherwise to
 * addFailureLiveData; the Boolean argument is unused.
 */
package profile.comment.viewmodel

class CommentAddSuccessLambda(private val type: String, private val viewModel: CommentViewModel) :
    (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (type == "1") {
            viewModel.addSuccessLiveData.postValue(true)
        } else {
            viewModel.addFailureLiveData.postValue(true)
        }
    }
}
