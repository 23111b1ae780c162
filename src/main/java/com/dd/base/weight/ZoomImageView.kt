package com.dd.base.weight

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The zoom preview's image view (`ZoomPreviewBinding.ivZoom`). No caller sets or reads anything on it beyond an ImageView's.
 */
class ZoomImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs)
