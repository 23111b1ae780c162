/*
 * On an add failure, posts false to addSuccessLiveData when type is "1", otherwise to
 * addFailureLiveData; the error itself is unused.
 */
package profile.comment.viewmodel

class CommentAddFailureLambda(private val type: String, private val viewModel: CommentViewModel) :
    (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        if (type == "1") {
            viewModel.addSuccessLiveData.postValue(false)
        } else {
            viewModel.addFailureLiveData.postValue(false)
        }
    }
}
