/*
 * Shows a notice that someone shared a photo to the user's page, built from the FeedShareMessage
 * in the "feed" intent extra: sender name, pictures, an optional note and an auto-approval
 * countdown. onCreate fills the views. When delayedPassTime lies ahead, it starts a one-second
 * loop on the main-thread handler, and updateCountdown re-posts countdownRunnable until under a
 * second remains. The loop then switches the views to the auto-passed state, and onDestroy removes
 * any pending tick. The note is laid out once desc has been measured, and is cut to two lines when
 * longer. sendAutoPassRequest runs IsPassFeedInviteToFriendContinuation in a main-dispatcher
 * coroutine.
 */
package com.talvetra.biz.pop.notification

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.StaticLayout
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.talvetra.biz.pop.im.bean.FeedShareMessage
import com.talvetra.biz.pop.profile.feed.bean.PassFeedBean

import app.pop.binding.ActivityNewPhotoNoticeBinding
import app.pop.notice.FinishOnClickListener
import app.pop.notice.PhotoSharePassClickListener
import app.pop.notice.PhotoShareRejectClickListener
import app.pop.notice.IsPassFeedInviteToFriendContinuation
import app.device.util.ScreenUtil
import app.device.StringUtils
import app.ui.ExpandableTextSpanClickListener
import app.util3.AppUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Route(path = "/notification/new_photo_notice")
class NewPhotoNoticeActivity : AppCompatActivity() {
    /**
     * Bound to the main looper, so countdown ticks run on the UI thread and may touch views.
     */
    var handler = Handler(Looper.getMainLooper())
    /**
     * Each run recomputes the remaining time from delayedPassTime rather than decrementing a
     * counter, so late handler delivery does not add up to drift.
     */
    val countdownRunnable =
        Runnable { updateCountdown() }
    lateinit var binding: ActivityNewPhotoNoticeBinding
    /**
     * Set in onCreate from the intent; the countdown and the note text both read it later.
     */
    var shareMessage: FeedShareMessage? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Draw the content behind a transparent status bar
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        super.onCreate(savedInstanceState)
        binding = ActivityNewPhotoNoticeBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        // Keep the top bar below the status bar
        val container = binding.flAlignTop
        // Looks up the platform status bar height resource; when the lookup returns 0 the value
        // falls back to 44 raw pixels.
        val height = applicationContext.resources.run {
            getIdentifier("status_bar_height", "dimen", "android").let {
                if (it > 0) {
                    getDimensionPixelSize(it)
                } else {
                    44
                }
            }
        }
        // Only margin-capable layout params carry topMargin; with any other params the bar keeps
        // its layout position.
        if (container.layoutParams is ViewGroup.MarginLayoutParams) {
            (container.layoutParams as ViewGroup.MarginLayoutParams).topMargin = height
        }

        binding.ivPageClose.setOnClickListener(FinishOnClickListener(this))
        binding.ivNoticeConfirm.setOnClickListener(PhotoSharePassClickListener(this))
        binding.ivNoticeRefuse.setOnClickListener(PhotoShareRejectClickListener(this))
        shareMessage = intent.getSerializableExtra("feed") as FeedShareMessage
        AppUtils.setRoundOutline(binding.ivNoticePic, 0, 0, 0, 0, ScreenUtil.toPx(16f))
        // When pictures is null, a one-item list holds originPicture, or an empty string when that
        // is null too.
        val pictures = shareMessage?.pictures ?: mutableListOf(shareMessage?.originPicture ?: "")
        binding.ivNoticePic.setData(pictures)
        // A non-empty remark name wins over the nickname, and the result is cut to six characters:
        // an eight-character nickname keeps its first six.
        var nickName = if (TextUtils.isEmpty(shareMessage?.remarkName)) {
            shareMessage?.nickname
        } else {
            shareMessage?.remarkName
        }
        if ((nickName?.length ?: 0) > 6) {
            nickName = nickName?.substring(0, 6)
        }
        val description = "${nickName} 为你主页贴来照片"

        binding.tvNoticeTitle.text = description
        // Epoch milliseconds compared with System.currentTimeMillis; zero or missing means no
        // auto-pass, and both auto-pass views are hidden.
        val delayedPassTime: Long = shareMessage?.delayedPassTime ?: 0L
        if (delayedPassTime > 0) {
            binding.ivNoticeAutoPassTitle.visibility = View.VISIBLE
            val currentTimeMillis = System.currentTimeMillis()
            // Before the deadline, the remaining time is shown at once and the first tick is
            // scheduled one second later. removeCallbacks first leaves at most one pending tick.
            // Past the deadline, the late text shows and the accept and reject buttons are hidden.
            if (currentTimeMillis < delayedPassTime) {
                val between = delayedPassTime - currentTimeMillis
                showCountdownText(between)
                handler.removeCallbacks(countdownRunnable)
                handler.postDelayed(countdownRunnable, 1000)
            }else{
                binding.ivNoticeAutoPassTitle.text = "你迟到了，已自动通过"
                binding.ivNoticeAutoPassStatus.visibility = View.VISIBLE
                binding.ivNoticeRefuse.visibility = View.GONE
                binding.ivNoticeConfirm.visibility = View.GONE
            }
        }else{
            binding.ivNoticeAutoPassTitle.visibility = View.GONE
            binding.ivNoticeAutoPassStatus.visibility = View.GONE
        }
        // Deferred until after layout, because setupExpandableText needs desc's measuredWidth.
        binding.desc.post {
            setupExpandableText()
        }
    }

    fun updateCountdown() {
        val delayedPassTime = shareMessage?.delayedPassTime ?: 0L
        val between = delayedPassTime - System.currentTimeMillis()
        // Under one second left counts as reached: the auto-passed state is shown and no tick is
        // re-posted, which ends the loop.
        if (between < 1 * 1000) {
            binding.ivNoticeAutoPassTitle.text = "你迟到了，已自动通过"
            binding.ivNoticeAutoPassStatus.visibility = View.VISIBLE
            binding.ivNoticeRefuse.visibility = View.GONE
            binding.ivNoticeConfirm.visibility = View.GONE
            return
        }

        showCountdownText(between)
        handler.removeCallbacks(countdownRunnable)
        handler.postDelayed(countdownRunnable, 1000)
    }

    @SuppressLint("SetTextI18n")
    fun showCountdownText(timeMills: Long) {
        val mills = 1000
        val minuteMills = 60 * mills
        val minute = timeMills / minuteMills
        val second = (timeMills - minuteMills * minute) / 1000

        // format time
        val formatTime = "${String.format("%02d", minute)}:${String.format("%02d", second)}"
        binding.ivNoticeAutoPassTitle.text = "${formatTime} 后自动通过"
        // Each tick hides the status view, since auto-pass has not yet happened.
        binding.ivNoticeAutoPassStatus.visibility = View.GONE
    }

    /**
     * Does nothing when pictureDesc is empty, leaving desc as the layout set it.
     */
    fun setupExpandableText() {
        val textView = binding.desc
        if (StringUtils.isNotEmpty(shareMessage?.pictureDesc)) {
            val expandableTextClickListener = ExpandableTextSpanClickListener()
            expandableTextClickListener.textView = textView
            val originalText = "并捎了句话：${shareMessage!!.pictureDesc}"
            // Lays out the prefixed text with the view's paint and measured width and no extra
            // spacing, to count lines as the TextView would wrap them.
            val staticLayout = StaticLayout(
                originalText,
                textView.paint,
                textView.measuredWidth,
                Layout.Alignment.ALIGN_NORMAL,
                1.0f,
                0.0f,
                false
            )
            if (staticLayout.lineCount > 2) {
                // One before the first character of line three, so roughly the end of line two.
                val startIndex = staticLayout.getLineStart(2) - 1
                // Full text plus a two-character label. The six-character prefix gets one colour
                // and the final two characters, the label, another.
                val collapsedText = originalText + " 收起"
                val spannableCollapsedText = SpannableString(collapsedText)
                spannableCollapsedText.setSpan(
                    ForegroundColorSpan(Color.parseColor("#666666")),
                    0,
                    6,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableCollapsedText.setSpan(
                    ForegroundColorSpan(Color.parseColor("#D8FF00")),
                    collapsedText.length - 2,
                    collapsedText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                expandableTextClickListener.collapsedText = spannableCollapsedText

                // Short form: the text is cut three characters before line three starts and gets a
                // label appended. If line three starts at index 40, startIndex is 39 and the first
                // 37 characters are kept.
                val expandedDisplayText =
                    originalText.substring(0, startIndex - 2) + "...展开"
                val spannableExpandedText = SpannableString(expandedDisplayText)
                spannableExpandedText.setSpan(
                    ForegroundColorSpan(Color.parseColor("#666666")),
                    0,
                    6,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableExpandedText.setSpan(
                    ForegroundColorSpan(Color.parseColor("#D8FF00")),
                    expandedDisplayText.length - 2,
                    expandedDisplayText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                expandableTextClickListener.expandedText = spannableExpandedText
                // The short form is shown first; the listener holds both spannables and the view.
                textView.text = expandableTextClickListener.expandedText
                textView.isSelected = true
                textView.setOnClickListener(expandableTextClickListener)
            } else {
                // Two lines or fewer: the full text with only the prefix coloured, and any earlier
                // click listener is cleared.
                val finalText = SpannableString(originalText)
                finalText.setSpan(
                    ForegroundColorSpan(Color.parseColor("#666666")),
                    0,
                    6,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                textView.text = finalText
                textView.setOnClickListener(null)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes a pending tick so the runnable no longer fires after the activity is destroyed.
        handler.removeCallbacks(countdownRunnable)
    }

    fun sendAutoPassRequest(
        feedId: String,
        toUid: String,
        status: Int,
        reason: String,
        successCallback: (PassFeedBean) -> Unit
    ) {
        // A new scope on the main dispatcher, so the continuation starts on the UI thread and is
        // handed successCallback.
        CoroutineScope(Dispatchers.Main).launch {
            IsPassFeedInviteToFriendContinuation(feedId, toUid, status, reason, successCallback).run()
        }
    }
}
