package app.ui.styleable;

import com.wyz.novel.R;

public final class StyleableIds {

    /**
     * CommTitleBarView's attributes in the order its indices read them: 0 menu text, 1 title,
     * 2 back visible, 3 line visible, 4 menu visible.
     */
    public static final int[] attrSet036 = R.styleable.CommTitleBarView;
}
