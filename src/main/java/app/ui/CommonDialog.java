/*
 * Builds a modal message dialog with a title, a message and one or two buttons, inflated from a
 * layout resource. The constructor only stores text and options; onCreate inflates the layout,
 * fills or hides the title and message, wires both buttons to onClick, and rearranges margins in
 * single-button mode. It then sizes the window from screen metrics. onClick either hands the click
 * to a listener or dismisses the dialog.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wyz.novel.R;
import com.velvania.app.util.AppContextUtil;
import com.velvania.app.util.ScreenUtil;

public class CommonDialog extends Dialog implements View.OnClickListener {

    public String title;
    public TextView titleView;
    public String message;
    public TextView messageView;
    public TextView rightButton;
    public TextView leftButton;
    public boolean singleButton;
    public View rootView;
    public LinearLayout buttonLayout;
    public Context context;

    public OnClickListener positiveListener;
    public OnClickListener negativeListener;

    /**
     * Builds the two-button variant.
     */
    public CommonDialog(Context context, final String title, final String message) {
        this(context, title, message, false);
    }

    public CommonDialog(Context context, final String title, final String message,
                        boolean singleButton) {
        // Cancelable with the back key, with no cancel listener.
        super(context, true, (OnCancelListener) null);
        // The application context is stored here and later used to inflate the layout and read
        // dimensions.
        this.context = context.getApplicationContext();
        this.title = title;
        this.message = message;
        this.singleButton = singleButton;
    }

    /**
     * Sets the window width by orientation and its height from the screen height
     * minus the status bar height.
     */
    public final void adjustWindowSize() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(getWindow().getAttributes());
        if (getContext().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the window width is set to the screen height.
            params.width = ScreenUtil.getScreenHeight(AppContextUtil.getAppContext());
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);

        // For example, a 1920-pixel screen height and a 72-pixel status bar give a window 1848
        // pixels tall. A result of exactly zero falls back to MATCH_PARENT.
        int heightPixels = ScreenUtil.getScreenHeight(AppContextUtil.getAppContext());
        heightPixels -= ScreenUtil.getStatusBarHeight();
        if (heightPixels == 0) {
            heightPixels = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // setLayout overrides the width and height set through setAttributes above and reuses the
        // width chosen there.
        getWindow().setLayout(params.width, heightPixels);
    }

    public void setPositiveListener(OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    /**
     * The right button passes 1 and the left button passes 0 as the which argument. When a
     * listener is set it runs and the dialog stays open, so that listener must dismiss it. With no
     * listener, the click falls through to dismiss. Clicks from any other view are ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_right) {
            if (positiveListener != null) {
                positiveListener.onClick(this, 1);
                return;
            }
        } else if (id == R.id.tv_left) {
            if (negativeListener != null) {
                negativeListener.onClick(this, 0);
                return;
            }
        } else {
            return;
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must come before setContentView, because Android requires window features to be
        // requested first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background means only the inflated layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_comm, null);

        setContentView(rootView);

        buttonLayout = findViewById(R.id.comm_buttons_layout);
        titleView = findViewById(R.id.tvTitle);
        messageView = findViewById(R.id.tv_message);

        // TextUtils.isEmpty treats null as empty, so a null or empty title or message hides its
        // view.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        } else {
            messageView.setVisibility(View.GONE);
        }
        rightButton = findViewById(R.id.tv_right);
        rightButton.setOnClickListener(this);
        leftButton = findViewById(R.id.tv_left);
        leftButton.setOnClickListener(this);

        // Single-button mode hides the left button and the divider. It then widens the right
        // button's side margins and adds a bottom margin to the button row. The casts assume both
        // views sit inside LinearLayouts.
        if (singleButton) {
            leftButton.setVisibility(View.GONE);
            findViewById(R.id.view_divider).setVisibility(View.GONE);
            LinearLayout.LayoutParams rightLayoutParams = (LinearLayout.LayoutParams) rightButton
                    .getLayoutParams();
            rightLayoutParams.leftMargin = rightLayoutParams.rightMargin =
                    (int) context.getResources().getDimension(R.dimen.dp65);
            rightButton.setLayoutParams(rightLayoutParams);
            LinearLayout.LayoutParams buttonLayoutParams = (LinearLayout.LayoutParams) buttonLayout
                    .getLayoutParams();
            buttonLayoutParams.bottomMargin = (int) context.getResources().getDimension(R.dimen
                    .dp16);
            buttonLayout.setLayoutParams(buttonLayoutParams);
        }

        // Called last, once the content view is set, so the sizing applies to the finished window.
        adjustWindowSize();
    }
}
