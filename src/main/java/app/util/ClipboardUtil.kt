/*
 * Writes plain-text clips to the system clipboard; clearing goes through copyText with the context
 * from AppContextHolder rather than a caller's context.
 */
package app.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.device.util.AppContextHolder

/**
 * 剪贴板工具类
 */
object ClipboardUtil {
    /**
     * 复制文本到剪贴板
     */
    fun copyText(
        context: Context?,
        text: String,
        label: String?
    ) {
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(label, text)
        // setPrimaryClip replaces the current primary clip instead of adding to it.
        clipboard.setPrimaryClip(clip)
    }

    /**
     * 使用全局保存的应用上下文，以给定标签向剪贴板写入空文本
     */
    fun clearTextWithAppContext(
        label: String?
    ) {
        copyText(AppContextHolder.getContext(), "", label)
    }
}
