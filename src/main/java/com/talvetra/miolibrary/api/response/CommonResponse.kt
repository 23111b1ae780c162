/*
 * Holds a server reply: `ec` is the result code, `em` the message, `data` the payload, and `isOk`
 * is true only when `ec` is 0.
 */
package com.talvetra.miolibrary.api.response

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class CommonResponse<T> : Serializable {

    val isOk: Boolean
        get() = ec == 0

    /**
     * 0是成功，非0都是失败
     */
    var ec = 0
    var em = ""
    var data: T? = null
}
