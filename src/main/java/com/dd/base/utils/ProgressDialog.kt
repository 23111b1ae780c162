package com.dd.base.utils

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView

import com.talvetra.biz.pop.R

import h.n.i_2

import java.util.ArrayList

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
        // Back presses and outside touches cannot close it; callers must call dismiss().
        setCancelable(false)
    }

    /**
     * super.show() runs first because it triggers onCreate, which sets progressImage. A new loader
     * and request are built on every show.
     */
    override fun show() {
        super.show()
        val builder = h.f_2.a(context)

        val interceptors = ArrayList<Nothing>()
        val mapperFactories = ArrayList<Nothing>()
        val fetcherFactories = ArrayList<Nothing>()
        val decoderFactories = ArrayList<i_2>()

        // animated loading image needs the extra decoder
        decoderFactories.add(i_2())

        val registryFactory = h.c(
            interceptors.toList(),
            mapperFactories.toList(),
            fetcherFactories.toList(),
            decoderFactories.toList(),
            null
        )
        builder.e = registryFactory

        val imageLoader = builder.a()

        progressImage?.let {
            val requestBuilder = h.u.i_2.a(it.context)
            requestBuilder.c_3 = R.drawable.loading
            requestBuilder.f(it)
            val request = requestBuilder.b()
            (imageLoader as h.h_2).a(request)
        }
    }
}
