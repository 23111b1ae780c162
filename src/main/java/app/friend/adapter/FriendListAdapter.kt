/*
 * Renders UserRelationInfoDTO friends as rows with an avatar, a display name and an optional
 * description line. A tap on the upload view passes the whole record to FriendActionListener; a
 * tap on the avatar passes only the user id. Each bind also logs an analytics event when the row
 * has a user id and FriendListFragment reports itself visible. Because that happens on every bind,
 * scrolling back over rows logs them again.
 */
package app.friend.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.LogEventUtils
import app.device.StringUtils
import app.friend.recommend.FriendListFragment
import app.ui.binding.FriendItemBinding
import app.device.util.ScreenUtil
import coil.load
import com.talvetra.biz.pop.profile.feed.bean.UserRelationInfoDTO

class FriendListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter never calls a notify method itself, so whoever replaces or changes this list
     * must notify it.
     */
    var friends = ArrayList<UserRelationInfoDTO>()
    var actionListener: FriendActionListener? = null

    interface FriendActionListener {
        fun onFriendSelected(info: UserRelationInfoDTO)
        fun onUserIdClick(userId: String?)
    }

    class FriendViewHolder(var binding: FriendItemBinding) : RecyclerView.ViewHolder(binding.root)

    private fun dispatchFriendSelected(data: UserRelationInfoDTO, v: View) {
        actionListener?.onFriendSelected(data)
    }

    private fun dispatchUserIdClick(data: UserRelationInfoDTO, v: View) {
        actionListener?.onUserIdClick(data.userId)
    }

    override fun getItemCount(): Int {
        return friends.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val myHolder = holder as FriendViewHolder
        val friend = friends[position]
        // 添加margin
        val view = myHolder.binding.actionRoot
        // Only the last row gets an 86dp bottom margin on actionRoot. The else branch resets it to
        // 0 because holders are recycled, and a holder that once showed the last row would
        // otherwise keep the extra space. If the params are not MarginLayoutParams, nothing
        // changes.
        if(position == friends.size -1) {
            val params = view.layoutParams
            if (params is ViewGroup.MarginLayoutParams) {
                params.bottomMargin = ScreenUtil.dp2px(86F)
            }
        } else {
            val params = view.layoutParams
            if (params is ViewGroup.MarginLayoutParams) {
                params.bottomMargin = 0
            }
        }
        myHolder.binding.avatar.load(friend.avatar)
        // A non-empty remark name wins over the nickname. When both are missing the text is
        // cleared, so a recycled row does not keep the previous friend's name.
        if (StringUtils.isNotEmpty(friend.userRelationDTO.remarkName)) {
            myHolder.binding.name.text = friend.userRelationDTO.remarkName
        } else {
            friend.nickname?.let {
                myHolder.binding.name.text = it
            } ?: run {
                myHolder.binding.name.text = ""
            }
        }

        // GONE rather than INVISIBLE lets the row collapse when there is no description.
        if (StringUtils.isNotEmpty(friend.userRelationDTO.desc)) {
            myHolder.binding.phone.visibility = View.VISIBLE
            myHolder.binding.phone.text = friend.userRelationDTO.desc
        } else {
            myHolder.binding.phone.visibility = View.GONE
        }

        // Both listeners are replaced on every bind and capture this position's friend, so a
        // recycled holder reports the item it now shows.
        myHolder.binding.upload.setOnClickListener { dispatchFriendSelected(friend, it) }
        myHolder.binding.avatar.setOnClickListener {  dispatchUserIdClick(friend, it) }
        //埋点事件
        if (friend.userId != null && FriendListFragment.isUserVisible) {
            val eventInfo = HashMap<String, String>()
            eventInfo["type"] = "2"
            eventInfo["target_uid"] = friend.userId ?: ""
            LogEventUtils.logEvent("6-9", eventInfo)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = FriendItemBinding.inflate(LayoutInflater.from(parent.context))
        val layout = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.root.layoutParams = layout
        return FriendViewHolder(binding)
    }
}
