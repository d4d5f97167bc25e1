/*
 * A view whose height is always forced to the status bar height reported by ScreenUtil, while its
 * width follows the parent's measure spec as usual.
 */
package com.velvania.app.statusBar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.velvania.app.util.ScreenUtil;

public class StatusBarView extends View {

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupStatusBar();
    }

    public final void setupStatusBar() {

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is replaced with an EXACTLY spec of this height, so any layout_height
        // given in XML has no effect on the measured height.
        int statusBarHeight = ScreenUtil.getStatusBarHeight();
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(statusBarHeight, MeasureSpec.EXACTLY));
    }
}
