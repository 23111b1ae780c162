/*
 * Plain dialog whose show and dismiss calls catch exceptions instead of throwing them to the
 * caller.
 */
package com.talvetra.momo.android.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import app.base.util.error.ErrorLogger;

public class MProcessDialog extends Dialog {

    protected MProcessDialog(Context context) {
        super(context);
    }

    @Override
    public void dismiss() {
        try {
            // A failure while dismissing, such as a window that is already gone, is logged through
            // ErrorLogger and not rethrown.
            super.dismiss();
        } catch (Exception e) {
            ErrorLogger.getInstance().log(e);
        }
    }

    @Override
    public void show() {
        try {
            // Any exception from showing the dialog or building the rotation is caught and its
            // stack trace is printed, so show never throws.
            super.show();
            RotateAnimation animation = new RotateAnimation(0, 359,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setInterpolator(new LinearInterpolator());
            animation.setDuration(600);
            animation.setRepeatCount(Animation.INFINITE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
