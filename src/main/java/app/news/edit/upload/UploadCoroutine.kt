package app.news.edit.upload

import coil.load
import com.talvetra.biz.pop.media.news.edit.NewsEditActivity
import com.talvetra.biz.pop.upload.UpLoadActivity
import java.io.File

/**
 * Shows progress and closes open panels, then, image by image in order, loads each into the edit
 * view, switches to its index and collects the exported edited file; finally it hides progress,
 * opens UpLoadActivity with those files and closes this screen.
 */
suspend fun NewsEditActivity.uploadCoroutine() {
    showProgress()
    currentItem?.closePanels()

    // 依次显示每张图片并导出编辑结果
    val images = arrayListOf<File>()
    viewModel.imageFiles.forEachIndexed { index, file ->
        binding.ivEditImage.load(file) {
            allowHardware(false)
        }
        showPhoto(index)

        // images keeps the same order as viewModel.imageFiles.
        images.add(File(currentItem?.exportEditedImage()))
    }

    dismissProgress()
    UpLoadActivity.start(
        this,
        photos = images,
        pictureSource = viewModel.shareMode,
        innerSource = viewModel.imageQuality,
        type = if (isTall) "1" else "2",
        fromMainPage = fromMainPage
    )
    finish()
}
