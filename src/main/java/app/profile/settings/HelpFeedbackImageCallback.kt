/*
 * Receives the chosen feedback image files, shows the first one in the pic_iv view and hands that
 * same file to ImageUploadUtil together with a FeedbackTextSetter for the activity.
 */
package app.profile.settings

import android.widget.ImageView
import app.albums.upload.ImageUploadUtil
import app.core.ResourceIds
import com.dd.base.weight.RoundedImageView
import com.talvetra.biz.pop.profile.settings.HelpFeedbackActivity
import coil.Coil
import coil.request.ImageRequest
import java.io.File

/**
    * 显示选中的反馈图片并上传
    */
 class HelpFeedbackImageCallback(activity: HelpFeedbackActivity) : (List<File>) -> Unit {

    private val activity: HelpFeedbackActivity = activity

    override fun invoke(files: List<File>) {
        if (files != null && files.isNotEmpty()) {
            val view: ImageView = activity.findViewById<RoundedImageView>(ResourceIds.pic_iv)
            val imageLoader = Coil.imageLoader(view.context)
            val request = ImageRequest.Builder(view.context)
            // Only the first file is shown; any further files in the list are neither shown nor
            // uploaded here.
            request.data(files[0])
            request.target(view)
            // Coil is told not to use hardware bitmaps for this load, so the image is decoded into
            // ordinary memory.
            request.allowHardware(false)
            imageLoader.enqueue(request.build())
        }
        // The upload runs outside the check above. With a null or empty list it is given null.
        ImageUploadUtil.uploadImage(files?.firstOrNull(), FeedbackTextSetter(activity), NoOpLambda)
    }
}
