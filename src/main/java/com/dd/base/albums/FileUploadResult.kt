/*
 * Holds a nullable uri string; @Keep stops code shrinking from renaming it.
 */
package com.dd.base.albums

import androidx.annotation.Keep

@Keep
data class FileUploadResult(val uri: String?)
