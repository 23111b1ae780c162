/*
 * Holds two paged comment lists, text (content type "1") and type "2", each with its own index,
 * loading flag, Pager, item list and LiveData, and loads them through a CommentModel bound to
 * viewModelScope. A load stores the requested index. On success, a page at index 0 replaces the
 * list, other pages append, the returned index becomes the next start, and the Pager and list are
 * published. Add and delete outcomes are published only as Booleans.
 */
package profile.comment.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvetra.biz.pop.profile.comment.bean.CommentFaceBean
import com.talvetra.biz.pop.profile.comment.bean.CommentItemBean
import com.talvetra.biz.pop.profile.comment.bean.CommentTextBean
import com.talvetra.biz.pop.profile.feed.bean.Pager
import profile.comment.model.CommentModel

class CommentViewModel : ViewModel() {
    //文本评论匹配的页数
    var textIndex: Int = 0
    /**
     * Next start index for the type "2" list; 0 means the next successful page replaces the list.
     */
    var commentIndex: Int = 0
    var textLoading = false
    var commentLoading = false
    /**
     * Created on first use and tied to viewModelScope, so its requests are cancelled when the
     * ViewModel is cleared.
     */
    private val commentModel: CommentModel by lazy { CommentModel(scope = viewModelScope) }

    //评论的列表逻辑
    var textPager = Pager()
    val textPagerLiveData = MutableLiveData<Pager>()
    val textLiveData = MutableLiveData<CommentTextBean>()
    var textList: MutableList<CommentItemBean> = mutableListOf()

    //类型 2 的评论列表逻辑
    var commentPager = Pager()
    val commentPagerLiveData = MutableLiveData<Pager>()
    val commentLiveData = MutableLiveData<CommentFaceBean>()
    var commentList: MutableList<CommentItemBean> = mutableListOf()


    //添加评论后的回调
    val addSuccessLiveData = MutableLiveData<Boolean>()
    /**
     * addComment's "1" handlers never post here: both its success (true) and its failure (false)
     * go to addSuccessLiveData.
     */
    val addFailureLiveData = MutableLiveData<Boolean>()

    //删除评论的回调
    val deleteSuccessLiveData = MutableLiveData<Boolean>()

    /**
     * A text comment (contentType "1"); commentType 2 marks a reply.
     */
    fun addComment(toUid: String, commentType: Int, content: String, feedUidId: String, uid: String) {
        commentModel.addComment(toUid, "1", commentType.toString(), content, feedUidId, "", uid, "0") {
            setOnSuccess(CommentAddSuccessLambda("1", this@CommentViewModel))
            setOnFailure(CommentAddFailureLambda("1", this@CommentViewModel))
        }
    }

    fun deleteComment(feedUidId: String, commentId: String, contentType: String, uid: String) {
        commentModel.delComment(feedUidId, commentId, contentType, uid) {
            setOnSuccess { deleteSuccessLiveData.postValue(true) }
            setOnFailure { deleteSuccessLiveData.postValue(false) }
        }
    }

    /**
     * 加载评论处理
     */
    fun loadCommentList(feedUidId: String, uid: String, index: Int = 0) {
        commentLoading = true
        // Index 0 makes the success handler clear the list, so a reload replaces rather than
        // appends; a later index (requestComments) appends the next page.
        commentIndex = index
        val professional = "2"
        commentModel.queryPageCommentList(professional, feedUidId, index, uid) {
            setOnSuccess { bean ->
                commentLoading = false
                if (commentIndex == 0) {
                    commentList.clear()
                }
                commentPager.noMore = !bean.hasMore
                commentList.addAll(bean.data)
                // Example: a page whose bean.index is 20 makes the next requestComments call ask
                // for index 20.
                commentIndex = bean.index
                // Reflects the accumulated list, so an empty later page leaves noData false when
                // earlier items exist.
                commentPager.noData = !(commentList.size > 0)
                commentPager.isError = false

                // The Pager is set synchronously but the list is posted, so Pager observers may
                // run before the new list arrives.
                commentPagerLiveData.value = commentPager
                commentLiveData.postValue(CommentFaceBean(commentList))
            }

            setOnFailure {
                commentLoading = false
                // The list and commentIndex are left as they were, so requestComments retries from
                // the same index.
                commentPager.isError = true

                commentPagerLiveData.value = commentPager
            }
        }
    }

    /** The next page of face comments, from where the last page ended. */
    fun requestComments(feedUidId: String, uid: String) = loadCommentList(feedUidId, uid, commentIndex)

    fun loadTextList(feedUidId: String, uid: String) {
        textLoading = true
        // Text loading always restarts at index 0, so each success replaces textList with the
        // first page.
        textIndex = 0
        val textType = "1"
        commentModel.queryPageCommentList(textType, feedUidId, 0, uid) {
            setOnSuccess { bean ->
                textLoading = false
                if (textIndex == 0) {
                    textList.clear()
                }
                textPager.noMore = !bean.hasMore
                textList.addAll(bean.data)
                textIndex = bean.index
                textPager.noData = !(textList.size > 0)
                textPager.isError = false

                textPagerLiveData.value = textPager
                textLiveData.postValue(CommentTextBean(textList))
            }

            setOnFailure {
                textLoading = false
                textPager.isError = true

                textPagerLiveData.value = textPager
            }
        }
    }

}
