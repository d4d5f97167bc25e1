/*
 * A ClickableSpan that forwards clicks to a no-argument callback and draws its text in the app's
 * colorPrimary without the usual underline.
 */
package com.velvania.app.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.wyz.novel.R;

public class NoUnderlineClickableSpan extends ClickableSpan {
    public OnClickCallback callback;

    public interface OnClickCallback {
        void onClick();
    }

    public NoUnderlineClickableSpan(OnClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // A null callback turns the click into a no-op.
        if (callback != null) {
            callback.onClick();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Super is not called, so ClickableSpan's default link color and underline are replaced
        // entirely rather than adjusted.
        ds.setColor(AppContextUtil.getColor(R.color.colorPrimary));
        ds.setUnderlineText(false);
    }
}
