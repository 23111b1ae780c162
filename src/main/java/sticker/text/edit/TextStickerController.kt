/*
 * Coordinates text stickers on the editor screen. It owns a lazily built StickerContainer and
 * TextEditView, the list of added stickers, and the sticker currently being edited. showEditor
 * opens the input, ties the color slider to the text color, and repoints the toolbar buttons to
 * confirm and cancel. The input's result goes to StickerTextHandler, which creates, updates or
 * deletes a sticker and resets the toolbar. activeSticker must be set by showEditor before the
 * handler runs, because it is what separates editing an existing sticker from adding a new one.
 */
package sticker.text.edit

import android.app.Activity
import android.view.View
import app.ui.binding.ActivityBinding
import app.module.base.ui.media.news.edit.views.sticker.StickerContainer
import app.module.base.ui.media.news.edit.views.sticker.StickerView
import com.talvetra.biz.pop.R

class TextStickerController(var binding: ActivityBinding, var activity: Activity) {

    var stickers: ArrayList<StickerView>? = null
    var activeSticker: StickerView? = null
    val container: StickerContainer by lazy {
        StickerContainer(activity).apply {
            setClipChildren(false)
            setClipToPadding(false)
            // The container's size is read from flEditAllStickerContainer on first access; if that
            // happens before layout, both values are 0.
            val areaWidth = binding.flEditAllStickerContainer.width
            containerHeight = binding.flEditAllStickerContainer.height
            offsetX = 0
            containerWidth = areaWidth
            offsetY = 0
            stickerCallback = StickerContainerListener(this@TextStickerController, this)
        }
    }
    var isEditing = false
    /**
     * StickerTextHandler checks this limit before adding a new sticker.
     */
    val maxStickers = 20


    val input: TextEditView by lazy {
        TextEditView(activity).apply {
            visibility = View.GONE
            setChangeTextListener(StickerTextHandler(this@TextStickerController))
        }
    }


    fun removeSticker(sticker: StickerView) {
        // Stickers absent from the list, or a null list, are ignored.
        if (stickers == null || !stickers!!.contains(sticker)) return
        stickers?.remove(sticker)
    }

    fun onAddClick(v: View) {
        showEditor(null, null)
    }

    fun onInputConfirm(v: View) {
        input.submit()
    }

    fun onInputCancel(v: View) {
        input.hideKeyboard()
        input.visibility = View.GONE
        // Passing nulls makes StickerTextHandler delete the sticker being edited, so cancelling an
        // edit of an existing sticker removes that sticker.
        input.mChangeTextListener?.invoke(null, null)
    }


    fun showEditor(initialText: String?, sticker: StickerView?) {
        // null means the confirmed text becomes a new sticker.
        activeSticker = sticker
        input.apply {
            text = initialText ?: ""
            visibility = View.VISIBLE
            show(activity)
        }
        binding.apply {
            ivEditPanter.visibility = View.GONE
            vPopColorSlider.visibility = View.VISIBLE
            // The text starts in the slider's current color and then follows every slider change.
            input.setTextColor(vPopColorSlider.getColor())
            vPopColorSlider.setOnColorChangeListener { colorInt ->
                input.setTextColor(colorInt)
            }
            ivEditTextSticker.setImageResource(R.drawable.icon_text_edit_on)
            // While editing, the text button confirms the input and the return button cancels it.
            ivEditTextSticker.setOnClickListener { onInputConfirm(it) }
            ivEditReturn.visibility = View.VISIBLE
            ivEditReturn.setOnClickListener { onInputCancel(it) }
        }
    }
}
