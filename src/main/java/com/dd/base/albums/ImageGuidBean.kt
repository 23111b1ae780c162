/*
 * Pairs non-null guidId and uploadUrl strings, both mutable and kept from shrinking.
 */
package com.dd.base.albums

import androidx.annotation.Keep

@Keep
data class ImageGuidBean(var guidId: String, var uploadUrl: String)
