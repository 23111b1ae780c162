/*
 * Applies a text editor result to the sticker container, receiving a rendered bitmap and the text.
 * A missing bitmap or empty text deletes the sticker being edited, if there is one. With an active
 * sticker, the handler swaps that sticker's bitmap and text. Otherwise it adds a new centred
 * sticker unless maxStickers is reached. Every path ends by returning the toolbar to its
 * non-editing state, and activeSticker is left null afterwards.
 */
package sticker.text.edit

import android.graphics.Bitmap
import android.view.View
import android.widget.RelativeLayout
import app.util3.AppUtils
import app.module.base.ui.media.news.edit.views.sticker.StickerView
import com.talvetra.biz.pop.R

class StickerTextHandler(val controller: TextStickerController): (Bitmap?, String?) -> Unit {
    override fun invoke(selectedColorBitmap: Bitmap?, selectedText: String?) {
            // onInputCancel passes (null, null), so cancelling also ends up in this branch.
            if (selectedColorBitmap == null || selectedText == null || selectedText.isEmpty()) {
                if (controller.activeSticker != null) {
                    val owner = controller.container
                    val s = controller.activeSticker
                    if (s != null) {
                        // The sticker leaves both the list and the view tree, then the callback is
                        // told; when the callback is StickerContainerListener, it also removes the
                        // sticker from controller.stickers.
                        owner.stickerList.remove(s)
                        owner.removeView(s)
                        val callback = owner.stickerCallback
                        if (callback != null) {
                            callback.onStickerDelete(s)
                        }
                        // The current sticker falls back to the last one remaining, or to null
                        // when the list is empty.
                        if (owner.stickerList.size == 0) {
                            owner.currentSticker = null
                        } else {
                            val newCurrent: MutableList<StickerView> = owner.stickerList
                            owner.currentSticker = newCurrent[newCurrent.size - 1]
                        }
                    }
                    // removeSticker returns early if the callback already took the sticker out, so
                    // this second removal changes nothing in that case.
                    controller.removeSticker(controller.activeSticker!!)
                    controller.activeSticker = null
                }
            } else when (val selectedSticker = controller.activeSticker) {
                is StickerView -> {
                    selectedSticker.stickerBitmap = selectedColorBitmap
                    selectedSticker.refreshBitmap()
                    selectedSticker.invalidate()
                    controller.activeSticker?.apply {
                        textContent = selectedText
                        // The text position is reset to 0 whenever the text is replaced.
                        selectedTextPosition = 0
                    }
                    controller.activeSticker = null
                }
                else -> {
                    val stickers = controller.stickers
                    // A null list counts as zero stickers.
                    val stickerCount = stickers?.size ?: 0
                    val count = controller.maxStickers
                    // With 20 stickers and a limit of 20, a toast stating the limit is shown and
                    // nothing is added.
                    if (stickerCount >= count) {
                        AppUtils.showToastText(
                            StringBuilder()
                                .append("最多只能添加")
                                .append(controller.maxStickers)
                                .append(" 个贴纸")
                                .toString()
                        )
                    } else {
                        val container = controller.container
                        // The halves of the size differences centre the bitmap; for example, a
                        // 1080x1440 container and a 400x100 bitmap give offsets of 340 and 670. A
                        // bitmap larger than the container gives negative offsets.
                        val witchDiff = (controller.container.width - selectedColorBitmap.width) / 2
                        val heightDiff = (controller.container.height - selectedColorBitmap.height) / 2
                        // new sticker is placed centred in the container
                        val sticker = StickerView(container.context)
                        // The matrix is reset first so the centring translation is its only
                        // transform.
                        sticker.stickerMatrix.reset()
                        sticker.stickerBitmap = selectedColorBitmap
                        sticker.refreshBitmap()
                        sticker.stickerMatrix.postTranslate(witchDiff.toFloat(), heightDiff.toFloat())
                        sticker.invalidate()
                        sticker.setType(1)
                        sticker.textContent = selectedText
                        sticker.selectedTextPosition = 0
                        // -1 is MATCH_PARENT, so the sticker view covers the whole container.
                        val params = RelativeLayout.LayoutParams(-1, -1)
                        // Adding at childCount puts the new sticker above every existing child.
                        container.addView(sticker, container.childCount, params)
                        container.stickerList.add(sticker)
                        container.setCurrentEdit(sticker)
                        container.onStickerAddListener?.onStickerAdded(sticker)
                        // The list is created on the first added sticker.
                        if (controller.stickers == null) {
                            controller.stickers = arrayListOf()
                        }
                        val mutableSticksStore = controller.stickers
                        if (!mutableSticksStore!!.contains(sticker)) {
                            controller.stickers?.add(sticker)
                        }
                    }
                }
            }
            // Restores the paint button, hides the slider and return button, and points the text
            // button back to onAddClick, undoing what showEditor set up.
            controller.binding.ivEditPanter.visibility = View.VISIBLE
            controller.binding.vPopColorSlider.visibility = View.GONE
            controller.binding.vPopColorSlider.setOnColorChangeListener(null)
            controller.binding.ivEditTextSticker.setImageResource(R.drawable.icon_text_edit_off)
            controller.binding.ivEditTextSticker.setOnClickListener { controller.onAddClick(it) }
            controller.binding.ivEditReturn.visibility = View.GONE
    }
}
