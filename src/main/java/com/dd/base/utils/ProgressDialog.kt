/*
 * Modal dialog that shows an animated loading image while work runs. onCreate sets up the layout,
 * and each show builds an image loader with GIF decoding and queues the loading drawable into the
 * image view.
 */
package com.dd.base.utils

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView

import com.talvetra.biz.pop.R

import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.request.ImageRequest

class ProgressDialog:Dialog{

    var progressImage: ImageView? = null

    constructor(context:Context):super(context, R.style.dialog)


    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.progress)
        progressImage = findViewById(R.id.progress_img)
        // Not cancelable, so back presses and outside touches don't close it, and callers must
        // dismiss it.
        setCancelable(false)
    }

    override fun show() {
        // Calling super first lets the first show run onCreate, so progressImage is found before
        // loading starts.
        super.show()
        val builder = ImageLoader.Builder(context)

        // animated loading image needs the extra decoder
        val registryFactory = ComponentRegistry.Builder().add(GifDecoder()).build()
        builder.componentRegistry(registryFactory)

        val imageLoader = builder.build()

        progressImage?.let {
            val requestBuilder = ImageRequest.Builder(it.context)
            requestBuilder.data(R.drawable.loading)
            requestBuilder.target(it)
            val request = requestBuilder.build()
            imageLoader.enqueue(request)
        }
    }
}
