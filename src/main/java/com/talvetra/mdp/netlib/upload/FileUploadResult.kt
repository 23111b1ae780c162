/*
 * Holds the URL returned for an uploaded file, which may be null.
 */
package com.talvetra.mdp.netlib.upload

import androidx.annotation.Keep

@Keep
data class FileUploadResult(
    val url: String?,
)
