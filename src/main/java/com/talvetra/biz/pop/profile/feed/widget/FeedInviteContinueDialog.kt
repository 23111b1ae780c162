/*
 * Shows a confirm dialog where tapping the root frame only dismisses it, while the continue button
 * dismisses it and then runs onConfirm. The callback is a constructor property that defaults to
 * doing nothing.
 */
package com.talvetra.biz.pop.profile.feed.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.ui.BaseDialogFragment
import app.ui.binding.FrameTextBinding

import app.util3.AppUtils

class FeedInviteContinueDialog(
    var onConfirm: () -> Unit = {}
) : BaseDialogFragment() {
    private lateinit var binding: FrameTextBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Set here so onViewCreated, which runs afterwards, can use it.
        binding = FrameTextBinding.inflate(inflater)
        return binding.frameLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.frameLayout.setOnClickListener {
            dismiss()
        }
        // Consumes clicks on the dialog body so they don't reach the dismissing root.
        binding.overlayFrame.setOnClickListener {
        }
        binding.tvContinue.setOnClickListener {
            // Taps that AppUtils reports as fast clicks are dropped, so a double tap does not run
            // onConfirm twice.
            if (AppUtils.isFastClick()) return@setOnClickListener
            dismiss()
            onConfirm()
        }
    }
}
