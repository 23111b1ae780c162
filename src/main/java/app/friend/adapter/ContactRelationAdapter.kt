/*
 * Shows a caller-filled list of ContactRelationBean rows in a RecyclerView, reusing the contact
 * row layout, view holder and binding logic from RelationViewModelAdapter. Each bind hands the row
 * to ContactItemBinder.bindItem along with three shared click listeners. Those listeners forward
 * clicks to whichever ContactActionListener is set when the click happens.
 */
package app.friend.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DiscoverFriendContactItemBinding
import com.talvetra.biz.pop.friend.bean.ContactRelationBean

class ContactRelationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var contacts: MutableList<ContactRelationBean> = ArrayList()
    var actionListener: ContactActionListener? = null

    interface ContactActionListener {
        fun onFirstClick(v: View)
        fun onSecondClick(v: View)
        fun onThirdClick(v: View)
    }

    /**
     * Created once and shared by every row. The action listener is read at click time, so it may
     * be set after binding, and clicks do nothing while it is null.
     */
    private val firstClickListener = View.OnClickListener { dispatchFirstClick(it) }
    private val secondClickListener = View.OnClickListener { dispatchSecondClick(it) }
    private val thirdClickListener = View.OnClickListener { dispatchThirdClick(it) }

    private fun dispatchFirstClick(v: View) {
        actionListener?.onFirstClick(v)
    }

    private fun dispatchSecondClick(v: View) {
        actionListener?.onSecondClick(v)
    }

    private fun dispatchThirdClick(v: View) {
        actionListener?.onThirdClick(v)
    }

    override fun getItemCount(): Int = contacts.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Passes deleteEnable false, so the delete button stays hidden. Page offset 0 with a null
        // reached listener means no position callback fires. The first listener goes on the
        // control button and the third on both avatar views. The cast only holds while
        // onCreateViewHolder returns ContactViewHolder.
        RelationViewModelAdapter.ContactItemBinder.bindItem(holder as RelationViewModelAdapter.ContactViewHolder,
            position, contacts[position], false, firstClickListener, secondClickListener,
            thirdClickListener, 0, null)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated without a parent, so the root gets no layout params from the RecyclerView; the
        // next lines set full width and wrapped height on it directly.
        val binding = DiscoverFriendContactItemBinding.inflate(LayoutInflater.from(parent.context))
        val layout = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.root.layoutParams = layout
        return RelationViewModelAdapter.ContactViewHolder(binding)
    }
}
