/*
 * Wraps the platform alert dialog so that callers can read its cancel settings and switch off the
 * next dismiss. setCancelable and setCanceledOnTouchOutside copy their flags into public fields,
 * and onTouchEvent reads those fields to cancel on a touch-down. Every listener setter routes
 * through the one listenerProxy, which stores the caller's listener. setContentView puts the
 * caller's view inside a generic layout. show must run before the message text can be resized,
 * because the message view is only looked up after the window is built.
 */
package com.talvetra.momo.android.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.talvetra.biz.pop.R;

import support.core.ui.dialog.helper.listener.DialogListenerProxy;

public class MAlertDialog extends AlertDialog implements View.OnClickListener {

    /**
     * Copy of the last setCancelable value, kept because onTouchEvent needs to read it.
     */
    public boolean cancelable = true;

    public boolean cancelOnTouchOutside = false;

    /**
     * Extra switch: when it is false, touch cancelling stays off even if both cancel flags are
     * true.
     */
    public boolean touchCancelEnabled = true;

    /**
     * One-shot opt-out: if it is false, the next onClick leaves the dialog open and sets it back
     * to true, so a second click dismisses.
     */
    public boolean dismissOnClick = true;

    public ViewGroup contentContainer = null;

    public MAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void dismiss() {
        // The flag is used up by one call, so only the next dismiss is skipped and the one after
        // it goes through.
        if (skipDismiss) {
            skipDismiss = false;
            return;
        }
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (this.dismissOnClick) {
            this.dismiss();
        } else {
            this.dismissOnClick = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All three flags must be true and the event must be a down press; returning true consumes
        // the event so the base class does not handle it too.
        if (this.cancelable && touchCancelEnabled && this.cancelOnTouchOutside &&
                event.getAction() == MotionEvent.ACTION_DOWN) {
            this.cancel();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        // Kept in step with the platform flag so that onTouchEvent sees the same value.
        this.cancelable = flag;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        this.cancelOnTouchOutside = cancel;
    }

    @Override
    public void setContentView(View view) {
        LayoutInflater inflater = getLayoutInflater();
        // Each call inflates a new copy of the generic layout, so the caller's view is never added
        // twice to the same container.
        View contentView = inflater.inflate(R.layout.common_dialog_generic, null);
        // the generic layout becomes the alert's custom view
        this.setView(contentView);
        this.contentContainer = (ViewGroup) contentView.findViewById(R.id.dialog_layout_content);
        this.contentContainer.setVisibility(View.VISIBLE);
        // Clears any children the layout already puts in the container, so the container holds
        // only the caller's view.
        if (this.contentContainer.getChildCount() > 0) {
            this.contentContainer.removeAllViews();
        }
        this.contentContainer.addView(view);
    }

    @Override
    public void setOnCancelListener(OnCancelListener onCancelListener) {
        // A plain listener is stored in the proxy and the proxy is registered in its place, so the
        // platform only ever holds the proxy. Once the proxy's called flag is set, the new
        // listener is not stored and the earlier one stays. The other three setters follow the
        // same steps.
        if (!(onCancelListener instanceof DialogListenerProxy)) {
            if (!this.listenerProxy.called) {
                this.listenerProxy.cancelListener = onCancelListener;
            }
            onCancelListener = listenerProxy;
        }
        super.setOnCancelListener(onCancelListener);
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        if (!(onDismissListener instanceof DialogListenerProxy)) {
            if (!this.listenerProxy.called) {
                this.listenerProxy.dismissListener = onDismissListener;
            }
            onDismissListener = listenerProxy;
        }
        super.setOnDismissListener(onDismissListener);
    }

    @Override
    public void setOnKeyListener(OnKeyListener onKeyListener) {
        if (!(onKeyListener instanceof DialogListenerProxy)) {
            if (!this.listenerProxy.called) {
                this.listenerProxy.keyListener = onKeyListener;
            }
            onKeyListener = listenerProxy;
        }
        super.setOnKeyListener(onKeyListener);
    }

    @Override
    public void setOnShowListener(OnShowListener onShowListener) {
        if (!(onShowListener instanceof DialogListenerProxy)) {
            if (!this.listenerProxy.called) {
                this.listenerProxy.showListener = onShowListener;
            }
            onShowListener = listenerProxy;
        }
        super.setOnShowListener(onShowListener);
    }

    @Override
    public void setTitle(CharSequence title) {
        // A null or empty title is ignored, so any title already shown stays.
        if (!TextUtils.isEmpty(title)) {
            super.setTitle(title);
        }
    }

    @Override
    @SuppressWarnings("all")
    public void setTitle(int titleId) {
        // Resolves the resource and goes through the CharSequence overload, so an empty string
        // resource is also ignored.
        setTitle(this.getContext().getString(titleId));
    }

    /**
     * Proxy that holds the 'OnCancelListener' 'OnDismissListener' 'OnKeyListener' 'OnShowListener'
     */
    public final DialogListenerProxy listenerProxy = new DialogListenerProxy();

    /**
     * Set to true to swallow exactly the next dismiss call.
     */
    public boolean skipDismiss = false;

    @Override
    public void show() {
        super.show();
        // Looked up after super.show, because the window content only exists then; the null check
        // covers layouts with no message view.
        TextView tv = (TextView) this.getWindow().findViewById(android.R.id.message);
        if (tv != null) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
    }
}
