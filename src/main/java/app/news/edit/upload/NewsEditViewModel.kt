/*
 * Keeps the editor's ViewModel state: share mode and text, source image files, image quality, and
 * uploaded URLs reused on retry.
 */
package app.news.edit.upload

import androidx.lifecycle.ViewModel
import app.face.check.FaceChecker
import java.io.File

class NewsEditViewModel : ViewModel() {

    val repository by lazy { FaceChecker() }

    var shareMode = 0

    var uploadedUrls: List<String>? = null

    var imageFiles = arrayListOf<File>()

    var shareContent = ""

    var imageQuality = 2
}
