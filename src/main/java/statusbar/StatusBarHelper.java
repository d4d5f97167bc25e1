/*
 * Adjusts the status bar through the activity's window and decor view. One call sets the bar's
 * colour and lets layout run under it; the other switches to light-bar icons. Both keep the other
 * visibility flags, so they can be called in either order.
 */
package statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarHelper {

    /**
     * Colours the status bar and lets the content draw under it; layouts keep their top clear with
     * StatusBarView.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // setStatusBarColor only has an effect while the window draws the bar background and is
        // not translucent.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * dark: dark icons on a light bar (API 23 and up).
     */
    public static void setStatusBarMode(Activity activity, boolean dark) {
        // Below API 23 the light-bar flag does not exist, so nothing changes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        // Only the light-bar bit is set or cleared; every other flag keeps its value.
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(flags);
    }
}
