/*
 * Runs the app's main screen: three tab fragments (feed, messages, recorder) share one container,
 * with animated PAG tab icons and an unread badge. onCreate wires the tab clicks and the LiveData
 * observers of two view models. It also queues startup popups into the shared StartPopFlowManager
 * under numbered flow slots, and dispatches the launch intent once a start config is cached.
 * Invite, offline-friend and clipboard-code results pass through companion helpers that turn them
 * into queued dialogs or toasts. EventBus events refresh the badge or show and hide the tab bar,
 * and onNewIntent resets openType so that a new intent can pick a tab again.
 */
package com.talvetra.biz.pop

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import app.im.ui.ProgressDialogActivity
import app.device.StringUtils
import com.galravan.photon.push.PhotonPushManager
import app.storage.KvStore
import app.analytics.LogEventUtils
import com.talvetra.biz.pop.databinding.ActivityMainBinding
import com.talvetra.biz.pop.friend.bean.QueryFriendsDuringOffline
import com.talvetra.biz.pop.im.event.AcceptFeedShareEvent
import com.talvetra.biz.pop.im.event.AcceptFriendApplyEvent
import com.talvetra.biz.pop.im.event.DingEvent
import com.talvetra.biz.pop.im.event.FeedCommentEvent
import com.talvetra.biz.pop.im.event.FeedShareEvent
import com.talvetra.biz.pop.im.event.FriendApplyEvent
import com.talvetra.biz.pop.im.event.NormalGotoEvent
import com.talvetra.biz.pop.im.event.RefreshInteractiveNotificationEvent
import com.talvetra.biz.pop.im.event.SystemEvent
import com.talvetra.biz.pop.im.event.WebGotoEvent
import com.talvetra.biz.pop.login.UserManager
import com.talvetra.biz.pop.login.event.LogoutEvent
import app.profile.cue.ProfileRouter
import com.talvetra.biz.pop.profile.event.ShowBottomTabEvent
import app.feed.FeedFragment
import app.feed.MessageFragment
import com.talvetra.biz.pop.profile.feed.bean.JoinInviteBean
import com.talvetra.biz.pop.profile.feed.invite.DismissFriendDialog
import app.friend.offline.dialog.DismissInviteDialog
import app.friend.offline.dialog.DismissOtherDialog
import app.friend.offline.dialog.DismissProfileDialog
import app.friend.offline.dialog.FeedInviteAcceptAction
import com.talvetra.biz.pop.profile.feed.invite.FriendAddedAction
import app.friend.offline.dialog.FriendAddedShareMessage
import app.friend.offline.dialog.FriendAddedTextLambda
import com.talvetra.biz.pop.profile.feed.invite.FriendKnownMessage
import com.talvetra.biz.pop.profile.feed.invite.FriendPhotoAction
import com.talvetra.biz.pop.profile.feed.invite.FriendRequestMessage
import app.friend.offline.dialog.InviteDialog
import app.friend.offline.dialog.InviteDialog2
import app.friend.offline.dialog.InviteDismissLambda
import app.friend.offline.dialog.InviteHomepageMessage
import com.talvetra.biz.pop.profile.feed.invite.InviteRequestAction
import app.friend.offline.dialog.InviteRequestMessage
import app.friend.offline.dialog.InviteShareTextLambda
import app.friend.offline.dialog.InviteTitleFormatter
import app.friend.offline.dialog.InviteWorkShareRetryAction
import app.friend.offline.dialog.OfflineSingleDialog
import app.friend.offline.dialog.ShareFeedHandler
import app.friend.offline.dialog.ShareFeedHandlerAlt
import app.friend.offline.dialog.ShareFeedHandlerAlt2
import app.friend.offline.dialog.PublishInviteAction
import com.talvetra.biz.pop.profile.feed.invite.SharedPhotoMessage
import app.friend.offline.dialog.SharedPhotoPairSpannable
import com.talvetra.biz.pop.profile.feed.invite.SharedPhotoStrangerMessage
import app.feed.home.FeedViewModel
import app.feed.home.RelatedUserViewModel
import app.pop.flow.FlowStartAction
import app.pop.flow.StartPopFlowManager
import com.talvetra.biz.pop.profile.settings.bean.UserSettingsBean
import app.share.ui.FeedShareHelper
import app.util.ClipboardUtil
import app.media.news.recorder.NewsRecorderFragment
import com.talvetra.biz.pop.recorder.ui.RecorderPermissionCallback
import ixrovan.IxroVanController
import d.a.d.a.share.QqShareHolder
import d.a.d.a.share.ShareHelper
import app.user.CurrentUser
import com.talvetra.biz.pop.widget.WidgetService
import d.a.n.log.Log2
import com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.util3.AppUtils
import app.core.PendingSyncCheck
import app.core.StartConfigHandler
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.libpag.PAGFile
import java.util.regex.Matcher
import java.util.regex.Pattern

@Route(path = "/app/main")
class MainActivity : ProgressDialogActivity() {

    /**
     * Inflated in onCreate before any click listener, observer or EventBus registration that reads
     * it is set up.
     */
    private lateinit var binding: ActivityMainBinding
    /**
     * The three tab fragments are created once per activity and reused. switchFragment adds each
     * one on first use and afterwards only hides and shows it, so no fragment is ever removed.
     */
    private val feedFragment = FeedFragment()
    private val interactiveFragment = MessageFragment()
    private val shootFragment = NewsRecorderFragment()
    /**
     * Starts as a placeholder Fragment that is never added, so the first real switchFragment call
     * always takes the add path and hides this placeholder in the same transaction.
     */
    private var currentFragment: Fragment = Fragment()
    /**
     * Wall-clock milliseconds of the last back press that showed the exit toast. The starting 0.0
     * makes the first press always show the toast.
     */
    private var lastBackPressTime = 0.0
    /**
     * Limits push alias registration in onResume to once per activity instance.
     */
    private var pushRegistered = false
    /**
     * Dark-mode state last sent to friendViewModel. onResume compares against it and sends
     * settings only when the mode has changed.
     */
    private var darkMode = false
    /**
     * Main-looper handler for the 500 ms delayed work after tab switches.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Supplies the ding, invite and offline-friend results observed in onCreate, and the
     * invite-code join request.
     */
    private val mainViewModel by viewModels<RelatedUserViewModel>()

    /**
     * Supplies user settings and the start config query. Its companion caches are read by
     * dispatchIntent and cleared on logout.
     */
    private val friendViewModel by viewModels<FeedViewModel>()

    /**
     * -1 means no intent has been dispatched yet. Otherwise it holds the tab choice made by
     * dispatchIntent: 1 for messages, 2 for feed, 3 for shoot plus the personal page, and anything
     * else for shoot.
     */
    private var openType: Int = -1

    companion object {
        /**
         * Static accessors that give code outside the class access to the private view model and
         * dispatch method.
         */
        @JvmStatic
        fun getMainViewModelOf(activity: MainActivity) = activity.mainViewModel

        @JvmStatic
        fun dispatchIntentOf(activity: MainActivity, intent: Intent?, show: Boolean) = activity.dispatchIntent(intent, show)

        @JvmStatic
        fun showStartupPopup(activity: MainActivity) {
            // Queues StartupPopupFlowAction as flow 1 of the shared popup manager. The manager,
            // not this call, decides when it runs.
            StartPopFlowManager.instance.addFlow(1, StartupPopupFlowAction)
        }

        /**
         * 检测是否有神秘邀请
         */
        private fun checkClipboardInvite(activity: MainActivity) {
            // Stays empty when the clipboard has no item, its first item has no text, or reading
            // it fails.
            var text = ""
            // Any Throwable while reading the clipboard is swallowed, so a failure takes the same
            // path as an empty clipboard. Only the first clip item is read.
            try {
                val cmb = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val data = cmb.primaryClip
                if (data != null && data.itemCount > 0) {
                    if (!TextUtils.isEmpty(data.getItemAt(0).text))
                        text = data.getItemAt(0).text.toString()
                }
            } catch (e: Throwable) {
            }
            Log2.info("剪切板", "$text")
            if (TextUtils.isEmpty(text)) {
                // A null loginInfo skips this block, because null == false evaluates to false. The
                // same logging and resetHasLogin pair appears in the failure callback below and in
                // showJoinInviteDialog.
                if (UserManager.getInstance().loginInfo?.hasLogin == false) {
                    LogEventUtils.logEvent("2-37", Pair("class", "2"))
                    UserManager.getInstance().resetHasLogin()
                }
                return
            }
            // Anchored at both ends, so the whole clipboard text must be "I-" followed by one or
            // more digits. For example, "I-12345" matches, while " I-12345" and "I-12a" do not.
            // group() therefore returns the full text.
            val regex: Pattern = Pattern.compile("^I-[0-9]+\$")
            val matcher: Matcher = regex.matcher(text)
            val find: Boolean = matcher.find()
            if (find) {
                text = matcher.group()
                Log2.info("剪切板", "$text")
                // Success is not handled here. The result comes back through joinInviteResult,
                // whose observer calls showJoinInviteDialog. Only the failure callback is passed
                // in.
                activity.mainViewModel.joinByInviteCode(text, UserManager.getInstance().userId, onFailed = {
                    if (UserManager.getInstance().loginInfo?.hasLogin == false) {
                        LogEventUtils.logEvent("2-37", Pair("class", "2"))
                        UserManager.getInstance().resetHasLogin()
                    }

                })
                // 清空剪切板
                ClipboardUtil.clearTextWithAppContext(null)
            }
        }

        /**
         * 展示神秘邀请样式,调出弹框
         */
        private fun showJoinInviteDialog(activity: MainActivity, bean: JoinInviteBean) {
            // Overwrites entry 3 of flowActions, the slot number that handleOfflineFriends also
            // uses, with a FlowStartAction bound to the manager. This happens before flow 2 is
            // queued.
            StartPopFlowManager.instance.flowActions[3] = FlowStartAction(StartPopFlowManager.instance)

            // The lambda runs when the manager reaches flow 2. It picks a dialog by inviteWay,
            // then by inviteFriended, type and the other friend flags. inviteWay values not listed
            // show nothing, yet the lambda still returns true.
            StartPopFlowManager.instance.addFlow(2, {
                val fragmentManager = activity.supportFragmentManager
                when (bean.inviteWay) {
                    1 -> {
                        if (!bean.inviteFriended) {
                            // Type 1 uses InviteDialog2 with a preset message object. Other types
                            // build a highlighted SpannableString title and use InviteDialog.
                            if (bean.type == 1) {
                                InviteDialog2(bean, InviteRequestMessage, "查看神秘照片", InviteRequestAction(bean)).show(fragmentManager, "InviteDialog")
                                // A null feedId is passed as an empty string.
                                FeedShareHelper.instance.shareFeed(bean.feedId ?: "")
                            } else {
                                val showContent = InviteTitleFormatter.buildInviteTitle(bean)
                                val phototext = "并发来神秘照片"
                                val ss = SpannableString("恭喜！你和${showContent}成功添加为好友\n$phototext")
                                val nicknameKeyindex = Pair(showContent, -1)
                                // The index is the first occurrence of showContent in the same
                                // text, which is normally right after the five-character prefix.
                                // For example, showContent "Amy" gives the span 5 to 8. The span
                                // is set only when the index is above 0.
                                val nicknameIndex: Int = "恭喜！你和${showContent}成功添加为好友\n$phototext".indexOf(nicknameKeyindex.first)
                                val value = nicknameIndex + nicknameKeyindex.first.length
                                if (nicknameIndex > 0) {
                                    // A color of -1 is 0xFFFFFFFF, so the nickname is drawn in
                                    // opaque white.
                                    ss.setSpan(ForegroundColorSpan(nicknameKeyindex.second), nicknameIndex, value, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                }
                                InviteDialog(bean, ss, "查看神秘照片", FriendAddedAction(bean)).show(fragmentManager, "InviteDialog")
                                FeedShareHelper.instance.shareFeed(bean.feedId ?: "")
                            }

                        } else {
                            if (bean.type == 1) {
                                InviteDialog2(bean, InviteHomepageMessage, "查看神秘照片", FeedInviteAcceptAction(bean)).show(fragmentManager, "InviteDialog")
                                FeedShareHelper.instance.shareFeed(bean.feedId ?: "")
                            } else {
                                val showContent = InviteTitleFormatter.buildInviteTitle(bean)
                                val phototext = "并发来神秘照片"
                                val ss = SpannableString("恭喜！你和${showContent}成功添加为好友\n$phototext")
                                val nicknameKeyindex = Pair(showContent, -1)
                                // Same span construction as the not-yet-friends branch, but the
                                // dialog action is FriendPhotoAction.
                                val nicknameIndex: Int = "恭喜！你和${showContent}成功添加为好友\n$phototext".indexOf(nicknameKeyindex.first)
                                val value = nicknameIndex + nicknameKeyindex.first.length
                                if (nicknameIndex > 0) {
                                    ss.setSpan(ForegroundColorSpan(nicknameKeyindex.second), nicknameIndex, value, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                }
                                InviteDialog(bean, ss, "查看神秘照片", FriendPhotoAction(bean)).show(fragmentManager, "InviteDialog")
                                FeedShareHelper.instance.shareFeed(bean.feedId ?: "")
                            }
                        }
                    }
                    2, 3, 4, 8, 9, 10, 11, 12, 13, 14 -> {
                        // These ways never call shareFeed. The title text has no photo line, and
                        // the spans are built the same way as in the branch above.
                        if (!bean.inviteFriended) {
                            if (bean.type == 1) {
                                InviteDialog2(bean, FriendRequestMessage, "我知道啦", DismissInviteDialog).show(fragmentManager, "InviteDialog")
                            } else {
                                val showContent = InviteTitleFormatter.buildInviteTitle(bean)
                                val ss = SpannableString("恭喜！你和${showContent}成功添加为好友")
                                val nicknameKeyindex = Pair(showContent, -1)
                                val nicknameIndex: Int = "恭喜！你和${showContent}成功添加为好友".indexOf(nicknameKeyindex.first)
                                val value = nicknameIndex + nicknameKeyindex.first.length
                                if (nicknameIndex > 0) {
                                    ss.setSpan(ForegroundColorSpan(nicknameKeyindex.second), nicknameIndex, value, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                }
                                InviteDialog(bean, ss, "我知道了", DismissProfileDialog).show(fragmentManager, "InviteDialog")
                            }
                        } else if (bean.type == 1) {
                            AppUtils.showToastText("已是好友无需重复添加")
                        } else if (!bean.joinListFriended) {
                            val showContent = InviteTitleFormatter.buildInviteTitle(bean)
                            val ss = SpannableString("恭喜！你和${showContent}成功添加为好友")
                            val nicknameKeyindex = Pair(showContent, -1)
                            val nicknameIndex: Int = "恭喜！你和${showContent}成功添加为好友".indexOf(nicknameKeyindex.first)
                            val value = nicknameIndex + nicknameKeyindex.first.length
                            if (nicknameIndex > 0) {
                                ss.setSpan(ForegroundColorSpan(nicknameKeyindex.second), nicknameIndex, value, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                            InviteDialog(bean, ss, "我知道了", DismissOtherDialog).show(fragmentManager, "InviteDialog")
                        } else {
                            AppUtils.showToastText("已是好友无需重复添加")
                        }
                    }
                    5 -> {
                        when {
                            // Checked first, so when the feed owner is the inviter the
                            // feedFriended flag is never consulted.
                            bean.feedUserDTO?.userId == bean.inviteUserDTO.userId -> {
                                //Feed的主人和邀请人是同一人
                                if (bean.inviteFriended) {
                                    //分享人是好友
                                    InviteDialog2(bean, SharedPhotoMessage, "查看神秘照片", ShareFeedHandler(bean)).show(fragmentManager, "InviteDialog")
                                } else {
                                    //分享人非好友
                                    InviteDialog2(bean, SharedPhotoStrangerMessage, "查看神秘照片", ShareFeedHandlerAlt(bean)).show(fragmentManager, "InviteDialog")
                                }
                            }
                            // Reached only when the feed owner differs from the inviter. The
                            // button text here is "去看看" instead of "查看神秘照片".
                            bean.inviteFriended -> {
                                //分享人是好友
                                if (bean.feedFriended) {
                                    //Feed主人也是好友
                                    InviteDialog2(bean, SharedPhotoPairSpannable(bean), "去看看", ShareFeedHandlerAlt2(bean)).show(fragmentManager, "InviteDialog")
                                } else {
                                    //Feed主人非好友
                                    InviteDialog2(bean, InviteShareTextLambda(bean), "去看看", InviteDismissLambda(bean)).show(fragmentManager, "InviteDialog")
                                }
                            }
                            bean.feedFriended -> {
                                //分享人非好友
                                //Feed主人是好友
                                InviteDialog2(bean, FriendAddedShareMessage(bean), "去看看", PublishInviteAction(bean)).show(fragmentManager, "InviteDialog")
                            }
                            else -> {
                                //分享人、Feed主人都未添加好友
                                InviteDialog2(bean, FriendAddedTextLambda(bean), "去看看", InviteWorkShareRetryAction(bean)).show(fragmentManager, "InviteDialog")
                            }
                        }
                    }
                    // Not yet friends shows a dismiss-only dialog. Already friends only toasts.
                    6, 7 -> {
                        if (!bean.inviteFriended) {
                            InviteDialog2(bean, FriendKnownMessage, "我知道啦", DismissFriendDialog).show(fragmentManager, "InviteDialog")
                        } else {
                            AppUtils.showToastText("已是好友无需重复添加")
                        }
                    }
                }
                // The flow manager receives true on every path, including the toast-only and
                // unmatched ones. handleOfflineFriends, by contrast, returns false after calling
                // finishFlow itself.
                true
            })

            // Runs when the flow is queued, not when the dialog appears, and logs the invite
            // source, inviter id and way.
            if (UserManager.getInstance().loginInfo?.hasLogin == false) {
                LogEventUtils.logEvent(
                    "2-37",
                    Pair("class", "1"),
                    Pair("channel", bean.inviteSource.toString()),
                    Pair("uid", bean.inviteUserDTO.userId),
                    Pair("sub_class", bean.inviteWay.toString())

                )
                UserManager.getInstance().resetHasLogin()
            }
        }

        /**
         * Only the value 1 starts the controller. Other values leave a running controller as it
         * is, and the LogoutEvent handler is what stops it.
         */
        private fun handleUserSettings(userSettingsBean: UserSettingsBean) {
            if (userSettingsBean.userSettingsDTO.intelligentScanning == 1) {
                val ixroVanController = IxroVanController.getInstance()
                ixroVanController.start()
            }
        }

        /**
         * A null result queues no popup but still leads to the clipboard check below. The check
         * runs every time the observer fires.
         */
        private fun handleOfflineFriends(activity: MainActivity, friend: QueryFriendsDuringOffline?) {
            if (friend != null) {
                StartPopFlowManager.instance.addFlow(3, {
                    // An empty list ends flow 3 through finishFlow and returns false instead of
                    // showing a dialog.
                    if (friend.friendList.size > 0) {
                        val shellDialog = OfflineSingleDialog(friend, OfflineFriendsClickAction(activity), OfflineFriendsDismissAction)
                        shellDialog.show(activity.supportFragmentManager, "queryFriendsDuringOffline")
                        true
                    } else {
                        StartPopFlowManager.instance.finishFlow()
                        false
                    }
                })
            }
            // 延后到界面就绪后检测剪切板
            activity.window.decorView.post {
                MainActivity.checkClipboardInvite(activity)
            }
        }

        /**
         * The response entity is not read. Any emission of dingResult shows the same success
         * toast.
         */
        private fun showSuccessToast(entity: ApiResponseNonDataWareEntity) {
            AppUtils.showToastText("叮成功")
        }
    }

    private fun dispatchIntent(intent: Intent?, showNoti: Boolean) {
        // openType is set here and reset to -1 only by onNewIntent, so only the first dispatch
        // per intent picks a tab; later calls for the same intent return at once.
        if (openType != -1) return
        // A non-empty showNotification extra forces type 1 whatever opentype says. A null intent
        // yields 0.
        val showNotification = intent?.getStringExtra("showNotification")
        openType = if (StringUtils.isNotEmpty(showNotification)) {
            1
        } else {
            intent?.getIntExtra("opentype", 0) ?: 0
        }

        // Type 0 follows the cached start config: defaultPage 1 gives the feed (2) and defaultPage
        // 2 gives shoot plus profile (3). Other values or a null cache keep 0, which falls through
        // to the shoot branch.
        if (openType == 0) {
            if (FeedViewModel.startConfigCache?.defaultPage == 1) {
                openType = 2
            } else if (FeedViewModel.startConfigCache?.defaultPage == 2) {
                openType = 3
            }
        }

        when (openType) {
            1 -> {
                switchTabAnimation(2)
                interactiveFragment.showNotification = showNoti
                switchFragment(interactiveFragment)
                // commit() runs asynchronously, so the message fragment's binding and view pager
                // are touched only after the 500 ms delay. Page 0 is moved to page 1, while any
                // other page is refreshed in place. The unread counter is then zeroed and the
                // badge redrawn.
                mainHandler.postDelayed({
                    if (interactiveFragment.binding.viewPager.currentItem == 0) {
                        interactiveFragment.binding.viewPager.setCurrentItem(1, true)
                    } else {
                        interactiveFragment.refreshCurrentPage()
                    }
                    KvStore.getInstance().putValueSafely("interactivie_notification_unread", 0)
                    updateUnreadBadge()
                    shootFragment.setRecordingHidden(false)
                }, 500)
                if (showNoti) {
                    // Flow 5 is queued only for the first dispatch, where showNoti is true. Its
                    // action just calls finishFlow and returns false.
                    StartPopFlowManager.instance.addFlow(5, {
                        StartPopFlowManager.instance.finishFlow()
                        false
                    })
                }
            }
            2 -> {
                switchTabAnimation(0)
                feedFragment.showNotification = showNoti
                switchFragment(feedFragment)
                mainHandler.postDelayed({
                    shootFragment.setRecordingHidden(false)
                }, 500)
            }
            3 -> {
                // Marks the recorder as opened by default, switches to it, and hides recording
                // before the personal page is opened on top.
                shootFragment.openByDefault = true
                switchTabAnimation(1)
                switchFragment(shootFragment)
                shootFragment.setRecordingHidden(true)
                ProfileRouter.openPersonalPage(CurrentUser.getUserId2(), 6, "MainActivity")
            }
            else -> {
                switchTabAnimation(1)
                switchFragment(shootFragment)
                shootFragment.setRecordingHidden(true)
                if (showNoti) {
                    StartPopFlowManager.instance.addFlow(5, {
                        StartPopFlowManager.instance.finishFlow()
                        false
                    })
                }
            }
        }
    }

    /**
     * A repeat call for the current fragment returns without a transaction. Otherwise the previous
     * fragment is always hidden, and the target is added into content_layout on first use or shown
     * afterwards. Because nothing is removed, each fragment keeps its state across tab switches.
     */
    private fun switchFragment(fragment: Fragment) {
        if (currentFragment == fragment) return
        if (!fragment.isAdded) {
            supportFragmentManager.beginTransaction().let {
                it.hide(currentFragment)
                it.add(R.id.content_layout, fragment)
                it.commit()
            }
        } else {
            supportFragmentManager.beginTransaction().let {
                it.hide(currentFragment)
                it.show(fragment)
                it.commit()
            }
        }
        currentFragment = fragment
    }

    /**
     * Plays only the selected tab's PAG icon (0 feed, 1 shoot, 2 messages). The other two are
     * stopped if playing, reset to progress 0 and flushed so they redraw their first frame. Other
     * values do nothing.
     */
    private fun switchTabAnimation(currentTab: Int) {
        when (currentTab) {
            0 -> {
                binding.tabFeed.play()
                if (binding.tabShoot.isPlaying) {
                    binding.tabShoot.stop()
                }
                binding.tabShoot.setProgress(0.0)
                binding.tabShoot.flush()
                if (binding.tabMsg.isPlaying) {
                    binding.tabMsg.stop()
                }
                binding.tabMsg.setProgress(0.0)
                binding.tabMsg.flush()
            }
            1 -> {
                if (binding.tabFeed.isPlaying) {
                    binding.tabFeed.stop()
                }
                binding.tabFeed.setProgress(0.0)
                binding.tabFeed.flush()
                binding.tabShoot.play()
                if (binding.tabMsg.isPlaying) {
                    binding.tabMsg.stop()
                }
                binding.tabMsg.setProgress(0.0)
                binding.tabMsg.flush()
            }
            2 -> {
                if (binding.tabFeed.isPlaying) {
                    binding.tabFeed.stop()
                }
                binding.tabFeed.setProgress(0.0)
                binding.tabFeed.flush()
                if (binding.tabShoot.isPlaying) {
                    binding.tabShoot.stop()
                }
                binding.tabShoot.setProgress(0.0)
                binding.tabShoot.flush()
                binding.tabMsg.play()

            }
        }
    }

    /**
     * The on-screen badge shows only the interaction count, while the launcher badge gets the sum
     * with friend applications. For example, 3 interactions and 2 applications give 5.
     */
    private fun updateUnreadBadge() {
        val unreadNum = KvStore.getInstance().getInt("interactivie_notification_unread", 0)
        if (unreadNum > 0) {
            binding.unreadTv.visibility = View.VISIBLE
            binding.unreadTv.text = unreadNum.toString()
        } else {
            binding.unreadTv.visibility = View.GONE
        }
        AppUtils.setBadgeCount(this, KvStore.getInstance().getInt("interactivie_notification_unread", 0) + KvStore.getInstance().getInt("friend_apply_unread", 0))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ShareHelper.getInstance().onActivityResult(requestCode, resultCode, data)
        // The recorder's encoder gets pick results only while the shoot tab is current. Results
        // that arrive on other tabs go only to ShareHelper.
        if (currentFragment == shootFragment) {
            shootFragment.encoder.onPickResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // A press more than 2000 ms after the stored time shows the toast and restarts the window.
        // For example, presses at 10000, 11500 and 14000 give toast, then back, then toast again.
        // The second press sends the task to the background instead of finishing the activity.
        if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
            AppUtils.showToastText("再按一次退出咔嚓")
            lastBackPressTime = System.currentTimeMillis().toDouble()
            return
        }
        moveTaskToBack(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window flags are set before super.onCreate, so the content lays out under a
        // transparent status bar.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Each tab loads its PAG composition from assets and plays it once per play(). Setting
        // progress 0 and flushing shows the first frame until a tab is selected.
        val pagFirst = PAGFile.Load(assets, "tab_feed.pag")
        binding.tabFeed.setComposition(pagFirst)
        binding.tabFeed.setRepeatCount(1)
        binding.tabFeed.setProgress(0.0)
        binding.tabFeed.flush()

        val pagThird = PAGFile.Load(assets, "tab_camera.pag")
        binding.tabShoot.setComposition(pagThird)
        binding.tabShoot.setRepeatCount(1)
        binding.tabShoot.setProgress(0.0)
        binding.tabShoot.flush()

        val pagSecond = PAGFile.Load(assets, "tab_msg.pag")
        binding.tabMsg.setComposition(pagSecond)
        binding.tabMsg.setRepeatCount(1)
        binding.tabMsg.setProgress(0.0)
        binding.tabMsg.flush()

        binding.tabFeed.setOnClickListener {
            switchTabAnimation(0)
            switchFragment(feedFragment)
            // The feed always switches. The auto-refresh is scheduled only when
            // AppUtils.isValidClick accepts this click on the tab id.
            if (AppUtils.isValidClick(R.id.tab_feed)) {
                mainHandler.postDelayed({
                    val refreshLayout = feedFragment.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                    refreshLayout.autoRefresh()
                }, 500)
            }
            shootFragment.setRecordingHidden(false)
        }

        binding.tabMsg.setOnClickListener {

            switchTabAnimation(2)
            switchFragment(interactiveFragment)

            // After the delay, unread interactions move page 0 to page 1 and refresh
            // interactiveList, and every other case refreshes the current page. Either way the
            // stored unread count is zeroed and the badge updated.
            mainHandler.postDelayed({
                if (KvStore.getInstance().getInt("interactivie_notification_unread", 0) > 0) {
                    if (interactiveFragment.binding.viewPager.currentItem == 0) {
                        interactiveFragment.binding.viewPager.setCurrentItem(1, true)
                        interactiveFragment.interactiveList.refresh()
                    } else {
                        interactiveFragment.refreshCurrentPage()
                    }
                } else {
                    interactiveFragment.refreshCurrentPage()
                }
                KvStore.getInstance().putValueSafely("interactivie_notification_unread", 0)
                updateUnreadBadge()
            }, 500)

            shootFragment.setRecordingHidden(false)
        }

        binding.tabShoot.setOnClickListener {
            // The first tap on the shoot tab switches to it and, when the fragment has a context,
            // asks for camera permission if it is not yet granted. Later taps while it is shown
            // change the capture mode instead.
            if (currentFragment != shootFragment) {
                switchTabAnimation(1)
                switchFragment(shootFragment)
                shootFragment.setRecordingHidden(true)
                shootFragment.context?.let { context ->
                    if (!shootFragment.cameraPermissionGranted) {
                        shootFragment.checkCameraPermission(context, RecorderPermissionCallback(shootFragment))
                    }
                }
            } else {
                // Cycles captureMode 1→2→3→1. A value of 0 also lands on 1.
                shootFragment.captureMode = shootFragment.captureMode % 3 + 1
                shootFragment.controller().setMode(shootFragment.captureMode)
            }
        }

        /**
         * 监听叮的结果
         */
        mainViewModel.dingResult.observe(this) {
            // Observers are tied to this activity's lifecycle, so results are delivered only while
            // it is at least started.
            showSuccessToast(it)
        }

        /**
         * 监听邀请信息数据
         */
        mainViewModel.joinInviteResult.observe(this) {
            // Invite results include those started from a clipboard invite code in
            // checkClipboardInvite.
            showJoinInviteDialog(this, it)
        }

        /**
         * 监听用户设置数据
         */
        friendViewModel.userSettingsLive.observe(this) {
            handleUserSettings(it)
        }

        /**
         * 离线期间的好友数据
         */
        mainViewModel.offlineFriendsResult.observe(this) {
            // Leads to flow 3 for the offline friends and then to the clipboard invite check.
            handleOfflineFriends(this, it)
        }

        darkMode = AppUtils.isDarkMode(this)
        // Sends 1 for dark and 0 for light, and stores the state that onResume compares against.
        friendViewModel.updateSettings(if (darkMode) 1 else 0)

        friendViewModel.StartConfigInit()

        friendViewModel.queryStartConfig(CurrentUser.getUserId2(), StartConfigHandler(this))

        // 取消尚未执行的延时任务
        FeedShareHelper.instance.let {
            // Runs on every onCreate, so any share tasks still waiting on the helper's handler are
            // dropped.
            it.handler.removeCallbacksAndMessages(null)
            it.stopped = true
        }

        // pop弹窗展位统一调度
        StartPopFlowManager.instance.addFlow(4, PendingSyncCheck)

        updateUnreadBadge()

        // Registered after binding exists because the handlers touch views, and unregistered in
        // onDestroy.
        EventBus.getDefault().register(this)

        try {
            val intent = Intent(this, WidgetService::class.java)
            // On newer Android versions a service start can throw when not allowed. The failure is
            // only logged and does not stop onCreate.
            startService(intent)
        } catch (e: java.lang.Exception) {
            LogEventUtils.logError("100-5")
        }
        // Without a cached start config, onCreate does not dispatch the intent itself, and
        // openType stays -1.
        if (FeedViewModel.startConfigCache != null) {
            dispatchIntent(intent, true)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        ShareHelper.getInstance().onDestroy()

        QqShareHolder.onDestroy()
        // Popup flow state is torn down together with the share helpers when this activity is
        // destroyed.
        StartPopFlowManager.instance.onDestroy()
        // EventBus
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(logout: LogoutEvent) {
        // Clearing the caches means a later onCreate will not dispatch the intent until a start
        // config is cached again. The controller started by handleUserSettings is stopped here.
        FeedViewModel.userSettingsCache = null
        FeedViewModel.startConfigCache = null
        IxroVanController.getInstance().stop()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Without this reset, the openType guard in dispatchIntent would ignore every intent after
        // the first. New intents pass false, so they queue no flow 5.
        openType = -1
        dispatchIntent(intent, false)
    }

    override fun onResume() {
        super.onResume()

        // Registers the current user id as the push alias on the first resume of each activity
        // instance.
        if (!pushRegistered) {
            val pushManager = PhotonPushManager.getInstance()
            pushManager.registerWithAlias(CurrentUser.getUserId2())
            pushRegistered = true
        }

        val darkMode = AppUtils.isDarkMode(this@MainActivity)
        // Acts only on a change since the last recorded state. Dark sends updateSettings(1), while
        // light sends the six-argument form with every value 0.
        if (darkMode != this.darkMode) {
            val flag = if (darkMode) 1 else 0
            if (darkMode) {
                friendViewModel.updateSettings(flag)
            } else {
                friendViewModel.updateSettings(flag, flag, flag, flag, flag, flag)
            }
            this.darkMode = darkMode
        }

        // Invites are refreshed and paused popup flows resumed on every resume, including the
        // first one after onCreate.
        mainViewModel.refreshInvites()

        // 恢复被暂停的弹窗流程
        StartPopFlowManager.instance.resumeFlow()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Touches reach the recorder only while the shoot tab is shown. Tap-to-focus gets them
        // only while faceRectPaused is set. super always decides the return value.
        if (currentFragment == shootFragment) {
            // The focus view gets every touch while the shoot tab is current. onTouchFocus runs
            // only while faceRectPaused is set.
            shootFragment.binding.vFocusView.handleTouch(event)
            if (shootFragment.faceRectPaused) {
                shootFragment.viewModel.onTouchFocus(shootFragment.binding.flRecorder, event)
            }
            shootFragment.cameraGestureDetector.onTouchEvent(event)
        }
        return super.onTouchEvent(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(feedShareSuccess: FeedShareEvent) {
        // ThreadMode.MAIN delivers these events on the main thread, which updateUnreadBadge needs
        // because it updates views. Each of the following handlers only redraws the badge.
        updateUnreadBadge()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(feedCommentEvent: FeedCommentEvent) {
        updateUnreadBadge()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AcceptFeedShareEvent) {
        updateUnreadBadge()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SystemEvent) {
        updateUnreadBadge()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DingEvent) {
        updateUnreadBadge()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: WebGotoEvent) {
        updateUnreadBadge()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: NormalGotoEvent) {
        updateUnreadBadge()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshInteractiveNotificationEvent) {
        updateUnreadBadge()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AcceptFriendApplyEvent) {
        updateUnreadBadge()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FriendApplyEvent) {
        updateUnreadBadge()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ShowBottomTabEvent) {
        // Showing makes the bar visible first, then fades it in and slides it back to 0 over 500
        // ms.
        if (event.isShow) {
            binding.tabLayout.visibility = View.VISIBLE
            val animator = binding.tabLayout.animate().alpha(1f).translationY(0f).setDuration(500)
            // ViewPropertyAnimator keeps its listener between animations, so clearing it stops the
            // hide listener from setting GONE when this show animation ends.
            animator.setListener(null);
            animator.start()
        } else {
            // Hiding slides the bar down by its own height while fading it out. Visibility becomes
            // GONE only when the animation ends.
            val animator = binding.tabLayout.animate().alpha(0f).translationY(binding.tabLayout.height.toFloat()).setDuration(500)
            animator.setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.tabLayout.visibility = View.GONE
                }
            });
            animator.start()
        }


    }

}
