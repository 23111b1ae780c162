package app.util

import android.os.Handler
import android.os.Looper

/**
 * 用于 UI 组件的定时进度轮询器。
 *
 * 每隔 intervalMs 毫秒回调一次当前进度，并将进度累加 3。
 * - 设置了 [maxProgress] 时：达到上限后停止。
 * - [maxProgress] 为 null 时：无限轮询。
 *
 * @param callback 进度回调，在主线程执行
 */
class ProgressPoller(
    private val intervalMs: Long,
    private val maxProgress: Int? = 100,
    private val callback: (Int) -> Unit
) {
    companion object {
        /**
         * One main-looper Handler is shared by all instances, so callbacks always run on the main
         * thread.
         */
        private val mainHandler = Handler(Looper.getMainLooper())
    }

    private var progress = 0

    private val ticker = object : Runnable {
        override fun run() {
            callback(progress)
            if (maxProgress == null) {
                // Dropping queued posts of this runnable first keeps only one pending tick.
                mainHandler.removeCallbacks(this)
                mainHandler.postDelayed(this, intervalMs)
                return
            }
            // The callback fires before this check, so with max 100 the last reported value is
            // 102.
            if (progress >= maxProgress) {
                mainHandler.removeCallbacks(this)
                return
            }
            progress += 3
            mainHandler.postDelayed(this, intervalMs)
        }
    }

    /** The first callback runs on the next main-looper turn, then one every intervalMs. */
    fun start() {
        mainHandler.removeCallbacks(ticker)
        mainHandler.post(ticker)
    }
}
