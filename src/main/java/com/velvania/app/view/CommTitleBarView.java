/*
 * A title bar inflated from view_titlebar into this LinearLayout, with a back icon, title, menu
 * text and divider line. XML attributes decide which of back, divider and menu are visible and
 * supply the title and menu texts; tapping back finishes the host Activity when the view's context
 * is one. After construction setTitle and setMenu change the texts, and setMenu also makes the
 * menu visible.
 */
package com.velvania.app.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wyz.novel.R;

public class CommTitleBarView extends LinearLayout {

    public View titleBarLayout;
    public View lineView;
    public ImageView backView;
    public TextView menuView, titleView;

    public CommTitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        // Inflating with this as root attaches the layout and returns this view itself, so the
        // lookups below search the newly inflated children.
        titleBarLayout = LayoutInflater.from(context).inflate(R.layout.view_titlebar, this);
        backView = titleBarLayout.findViewById(R.id.ivBack);
        titleView = titleBarLayout.findViewById(R.id.tvTitle);
        menuView = titleBarLayout.findViewById(R.id.tvMenu);
        lineView = titleBarLayout.findViewById(R.id.viewLine);

        boolean backVisible = true;
        boolean lineVisible = true;
        boolean menuVisible = false;
        String title = "";
        String menu = "";
        // With null attrs these defaults stand: back and divider shown, menu hidden, both texts
        // empty.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommTitleBarView);
            // Defaults: back and line shown, menu hidden.
            backVisible = typedArray.getBoolean(R.styleable.CommTitleBarView_tbVisibleBack, true);
            lineVisible = typedArray.getBoolean(R.styleable.CommTitleBarView_tbVisibleLine, true);
            menuVisible = typedArray.getBoolean(R.styleable.CommTitleBarView_tbVisibleMenu, false);
            // getString returns null for an absent attribute, so title and menu may be null, which
            // the TextViews display as empty text.
            title = typedArray.getString(R.styleable.CommTitleBarView_tbTitleText);
            menu = typedArray.getString(R.styleable.CommTitleBarView_tbMenuText);
            // recycle must come after the last read; the TypedArray must not be touched
            // afterwards.
            typedArray.recycle();
        }

        lineView.setVisibility(lineVisible ? VISIBLE : GONE);
        backView.setVisibility(backVisible ? VISIBLE : GONE);
        menuView.setVisibility(menuVisible? VISIBLE : GONE);
        setTitle(title);
        // The text alone: setMenu would show the menu whatever its attribute says.
        menuView.setText(menu);

        backView.setOnClickListener(v -> {
            // Only an Activity context is finished; a wrapped context that is not itself an
            // Activity makes the tap do nothing.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                // An Activity already finishing is left alone, so repeated taps do not call finish
                // again.
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        });
    }

    /**
     * Shows the menu regardless of the tbVisibleMenu attribute read at construction.
     */
    public void setMenu(String menu){
        menuView.setVisibility(VISIBLE);
        menuView.setText(menu);
    }

    public void setTitle(String title){
        titleView.setText(title);
    }

    public ImageView getBackView() {
        return backView;
    }

    public TextView getMenuView() {
        return menuView;
    }

    public TextView getTitleView() {
        return titleView;
    }
}
