/*
 * Confirmation dialog for removing a comment. showDialog stores the comment, feed id and tab index
 * in fields and then shows itself, and the positive button passes those three values to the
 * listener the owner assigned.
 */
package app.comment.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.talvetra.biz.pop.profile.comment.bean.CommentItemBean

interface CommentActionListener {
    fun onDelete(itemBean: CommentItemBean, feedId: String, tabIndex: Int)
}

/**
 * Asks before one of the user's own comments is deleted; tabIndex 1 is the text list, 2 the face list.
 */
class CommentDeleteDialog : DialogFragment() {
    /**
     * Assigned by the owner after construction. When it is null, pressing the delete button does
     * nothing.
     */
    var listener: CommentActionListener? = null
    private var itemBean: CommentItemBean? = null
    private var feedId = ""
    private var tabIndex = 0

    /**
     * The fields must be set before show(), because the button's handler reads them when pressed.
     * They are held only in memory, so a dialog re-created by the system has a null itemBean and
     * its delete button does nothing.
     */
    fun showDialog(manager: FragmentManager, tag: String, itemBean: CommentItemBean, feedId: String, tabIndex: Int) {
        this.itemBean = itemBean
        this.feedId = feedId
        this.tabIndex = tabIndex
        show(manager, tag)
    }

    /**
     * The cancel button's null listener just closes the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage("删除这条评论？")
            .setNegativeButton("取消", null)
            .setPositiveButton("删除") { _, _ -> itemBean?.let { listener?.onDelete(it, feedId, tabIndex) } }
            .create()
}
