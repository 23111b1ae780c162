/*
 * A single-method callback interface that hands an UploadResult to its implementer.
 */
package app.upload.callback

import app.upload.result.UploadResult

interface ResultCallback {

    fun onResult(uploadResult: UploadResult) : Unit

}
