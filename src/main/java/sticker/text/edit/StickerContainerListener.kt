/*
 * Handles sticker container events for the text controller. A click on a text sticker opens the
 * editor with its text, deleting a text sticker removes it from the controller's list, and the
 * edit start and end events set controller.isEditing.
 */
package sticker.text.edit

import android.text.TextUtils
import app.module.base.ui.media.news.edit.views.sticker.StickerContainer
import app.module.base.ui.media.news.edit.views.sticker.StickerView

class StickerContainerListener(val controller: TextStickerController, val container: StickerContainer): StickerContainer.StickerContainerCallback {
    override fun onStickerSelected(sticker: StickerView?) {}

    override fun onStickerClick(sticker: StickerView?) {
        // Stickers whose textContent is null or empty are neither edited nor removed from the
        // controller's list here.
        if (sticker?.textContent != null  && !TextUtils.isEmpty(sticker?.textContent)) {
            val text = sticker.getText()
            sticker.getChosenTextColorIndex()
            controller.showEditor(text, sticker)
        }
        // Runs after every click, whether or not a text sticker was opened; when the container's
        // callback is this listener, it clears isEditing.
        container.stickerCallback.onEditEnd()
    }

    override fun onStickerDelete(sticker: StickerView?) {
        if (sticker?.textContent != null  && !TextUtils.isEmpty(sticker?.textContent)) {

            controller.removeSticker(sticker)
        }

    }
    override fun onSelectionCleared() {}
    override fun onEditStart() {
        controller.isEditing = true
    }

    override fun onEditEnd() {
        controller.isEditing = false
    }

}
